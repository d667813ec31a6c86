/*
 * Static logger that sends each message to logcat, to an in-memory buffer and, once init has run,
 * to valmeZa.log in the app's files directory. Each level formats the text as "[time]content" and
 * passes it to write2File. uploadLog ships the whole buffer through LogManager. The buffer and
 * path are static and shared by all callers in the process.
 */
package com.valmeza.zoloz.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.valmeza.zoloz.message.json.LogManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MyLog {
    /**
     * Collects every logged line since process start; nothing in this class clears it, so it grows
     * with each call and is sent whole on upload.
     */
    public static String logBuffer = "";
    /**
     * 日志目录
     */
    private static String logPath;
    // 日志TAG
    private static final String logTag = "aliPayZim";

    /**
     * Until this runs logPath stays null, and messages reach only logcat and the buffer, not the
     * file.
     */
    public static void init(Context context){
        logPath = getFilePath(context);
    }
    /**
     * 获取存放FilePath
     */
    private static String getFilePath(Context context) {
        File file;
        if (!Environment.isExternalStorageRemovable()) {
            file = context.getExternalFilesDir(null);
        } else {
            file = context.getFilesDir();
        }
        if (file != null){
            return file.getPath();
        }
        return null;
    }

    /**
     * 输出日志到文件
     */
    private static void write2File(String info) {
        // The buffer is appended before the path check, so messages logged before init are still
        // included in an upload.
        logBuffer += info + "\n";
        if(logPath != null) {
            String filePath = logPath + "/valmeZa.log";
            File logDir = new File(logPath);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            FileOutputStream fos = null;
            BufferedWriter bufferedWriter = null;
            try {
                // Opened in append mode, so the file keeps lines across calls and across app runs.
                fos = new FileOutputStream(filePath, true);
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(fos));
                bufferedWriter.write(info + "\n");
            } catch (IOException e) {
                // Write failures go to logcat only, avoiding recursion into write2File.
                Log.e(logTag, "MyLog write2File error:" + e.getMessage());
            } finally {
                try {
                    if(bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                    if (fos != null){
                        fos.close();
                    }

                } catch (IOException e) {
                    Log.e(logTag, "MyLog write2File error:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Unlike the other levels, this writes to logcat before the file.
     */
    public static void error(String content) {
        String info = "["+ TimeUtil.getCurrentTime() + "]" + content;
        Log.e(logTag, info);
        write2File(info);
    }

    public static void warn(String content) {
        String info = "[" + TimeUtil.getCurrentTime() + "]" + content;
        write2File(info);
        Log.w(logTag, info);
    }

    public static void info(String content) {
        String info = "[" + TimeUtil.getCurrentTime() + "]" + content;
        write2File(info);
        Log.i(logTag, info);
    }

    public static void debug(String content) {
        String info = "[" + TimeUtil.getCurrentTime() + "]" + content;
        write2File(info);
        Log.d(logTag, info);
    }

    /**
     * 回传日志
     */
    public static void uploadLog(String phone, String otherParams){
        // Takes frame 3 of the current stack, which on Android's runtime is the method that called
        // uploadLog, formatted as class.method.line, for example com.x.Foo.start.57.
        if (StringUtil.isBlank(otherParams)){
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            otherParams = stackTrace[3].getClassName()+"."+stackTrace[3].getMethodName()+"."+stackTrace[3].getLineNumber();
        }
        // Sends the entire accumulated buffer together with the phone value and the context
        // string.
        LogManager.getInstance().upLog(phone,logBuffer,otherParams);
    }

}
