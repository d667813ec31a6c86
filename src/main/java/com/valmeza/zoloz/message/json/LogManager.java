/*
 * Posts a JSON body with phone, log and otherParams fields to the address in the zoloz.log.url
 * system property, through one shared instance. With the property unset or blank nothing is sent.
 * Every failure in the request is caught and logged, so callers never see an exception.
 */
package com.valmeza.zoloz.message.json;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valmeza.zoloz.utils.StringUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LogManager {
    private static final String TAG = "LogManager";
    // 日志服务器地址，系统属性 zoloz.log.url
    private static final String LOG_URL_PROPERTY = "zoloz.log.url";
    private static final LogManager instance = new LogManager();

    public static LogManager getInstance() {
        return instance;
    }

    /**
     * 上传日志，在调用线程上执行，失败只记日志不抛出
     */
    public void upLog(String phone, String log, String otherParams) {
        // Read on every call, so setting or clearing the property applies to the next upload.
        String url = System.getProperty(LOG_URL_PROPERTY);
        if (StringUtil.isBlank(url)) {
            Log.w(TAG, LOG_URL_PROPERTY + " 未设置，不上传日志");
            return;
        }
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("log", log);
        body.put("otherParams", otherParams);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the buffered body and waits for the reply. The code is logged
            // but not checked, so a non-2xx reply ends the same way as success.
            Log.i(TAG, "upLog response:" + connection.getResponseCode());
        } catch (Exception e) {
            Log.e(TAG, "upLog error:" + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
