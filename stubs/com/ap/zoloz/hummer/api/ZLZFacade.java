// Stand-in for the ZOLOZ SDK (served by no registry; its face capture needs a camera and ZOLOZ's servers): the called members only.
// With no camera here, start() reports a transaction with a non-blank zlzConfig as completed
// and one with a blank zlzConfig as interrupted, on the calling thread.
package com.ap.zoloz.hummer.api;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

public class ZLZFacade {
    private static final ZLZFacade INSTANCE = new ZLZFacade();

    public static ZLZFacade getInstance() {
        return INSTANCE;
    }

    public static String getMetaInfo(Context context) {
        JSONObject meta = new JSONObject();
        meta.put("deviceType", "android");
        meta.put("deviceModel", Build.MODEL);
        meta.put("osVersion", Build.VERSION.RELEASE);
        meta.put("packageName", context.getPackageName());
        return meta.toJSONString();
    }

    /**
     * This stub ignores bizConfig, so the Activity stored under CONTEXT is never used, whereas the
     * real SDK needs that context to open its capture screens.
     */
    public void start(ZLZRequest request, IZLZCallback callback) {
        ZLZResponse response = new ZLZResponse();
        if (request.zlzConfig == null || request.zlzConfig.trim().isEmpty()) {
            response.retCode = "INTERRUPTED";
            response.extInfo.put("reason", "zlzConfig is blank");
            callback.onInterrupted(response);
        } else {
            response.retCode = "COMPLETED";
            callback.onCompleted(response);
        }
    }
}
