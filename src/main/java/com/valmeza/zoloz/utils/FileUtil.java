/*
 * Saves raw bytes, such as a captured image, to a fixed file valmeZa.jpg in the app's own files
 * directory and hands back the File. getFilePath picks the directory, and getFileByByte creates it
 * if needed, writes and closes the streams. Null means no directory was available or the write
 * failed.
 */
package com.valmeza.zoloz.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * 将byte 装换成 File  储存于应用文件目录/valmeZa.jpg
     * 目录不可用或写入失败时返回 null
     */
    public static File getFileByByte(byte[] dataByte, Context context) {
        String path = getFilePath(context);
        if (path == null) {
            return null;
        }
        // The name is fixed, so each call overwrites the image written by the previous one.
        String targetFilePath = path + "/valmeZa.jpg";
        File parentDir = new File(path);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        final File file = new File(targetFilePath);

        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Opened without append, so an existing file is truncated before writing.
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(dataByte);
            bufferedOutputStream.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Returning here still runs the finally block, so the streams are closed on failure as
            // well.
            return null;
        } finally {
            // Close errors are only printed; they do not change the returned File.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 获取存放FilePath
     */
    private static String getFilePath(Context context) {
        File file;
        // When primary external storage is not removable, the app-specific external directory is
        // used; otherwise the internal files directory is used.
        if (!Environment.isExternalStorageRemovable()) {
            file = context.getExternalFilesDir(null);
        } else {
            file = context.getFilesDir();
        }
        // getExternalFilesDir can return null when storage is not available, and that null is
        // passed on to the caller.
        if (file != null){
            return file.getPath();
        }
        return null;
    }
}
