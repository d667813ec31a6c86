/*
 * Exposes verification to the JavaScript side as a Weex module with two calls that must run in
 * order. authInit builds a ZolozManager from the page's Activity, sets log uploading and runs the
 * manager's initialisation, returning the result synchronously. zolozAuth reuses that stored
 * manager to start verification on a worker thread and reports the result through the JS callback.
 * Both calls map ZolozResult into the same object with code, message, data and success.
 */
package com.valmeza.zoloz.uniappmodule;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valmeza.zoloz.ZolozManager;
import com.valmeza.zoloz.ZolozResult;
import com.valmeza.zoloz.business.ZolozCallback;
import com.valmeza.zoloz.constants.ZolozErrCode;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class ZolozModule extends WXModule {
    String TAG = "ZolozModule";
    /**
     * Shared between the two calls; replaced on every authInit and null until the first one, which
     * zolozAuth checks.
     */
    ZolozManager zolozManager;

    /**
     * 初始化
     */
    @JSMethod(uiThread = false)
    public JSONObject authInit(JSONObject options){
        // The instance context must be an Activity, or this cast throws before anything else runs.
        zolozManager = new ZolozManager((Activity) mWXSDKInstance.getContext());

        String certName = options.getString("mCertName");
        String certNo = options.getString("mCertNo");
        String businessId = options.getString("businessId");

        Boolean isUpLog = options.getBoolean("isUpLog");
        // A missing isUpLog option means log uploading stays on.
        if (isUpLog == null){
            isUpLog = true;
        }
        zolozManager.setUploadLogFlag(isUpLog);

        // The argument order is businessId, certNo and then certName, unlike the order in which
        // the options are read.
        ZolozResult result = zolozManager.authInit(businessId, certNo, certName);

        JSONObject object = new JSONObject();
        object.put("code",result.getCode().toString());
        object.put("message",result.getMessage());
        object.put("data",result.getData());
        object.put("success", result.isSuccess());
        return object;
    }


    /**
     * Declared to run on the UI thread, which is why the actual auth call is moved onto a separate
     * thread below.
     */
    @JSMethod(uiThread = true)
    public void zolozAuth(JSONObject options, final JSCallback callback){

        // 传给 ZolozManager.auth 的 initMsg
        String initMsg = options.getString("initMsg");

        // Calling before authInit reports a ZOLOZ_FAILED result to the callback, if one was
        // passed, and starts nothing.
        if (zolozManager == null){
            JSONObject object = new JSONObject();
            object.put("code", ZolozErrCode.ZOLOZ_FAILED.toString());
            object.put("message","请先执行初始化");
            object.put("data","");
            object.put("success",false);
            if (callback != null){
                callback.invoke(object);
            }
            return;
        }

        // Without a callback the result could not reach JavaScript, so verification is not started
        // at all.
        if (callback == null){
            Log.e(TAG, "callback为空");
            return;
        }

        try {
            Log.i(TAG,"传入姓名和身份证号  唤起校验");
            // A new thread is created per call, and the callback fires on whichever thread
            // ZolozManager invokes onResult from.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    zolozManager.auth(initMsg, new ZolozCallback() {
                        @Override
                        public void onResult(ZolozResult result) {
                            // result为识别结果
                            if (callback != null){
                                JSONObject object = new JSONObject();
                                object.put("code",result.getCode().toString());
                                object.put("message",result.getMessage());
                                object.put("data",result.getData());
                                object.put("success", result.isSuccess());

                                callback.invoke(object);
                            }
                            // Logs the full result after the callback has been invoked.
                            Log.i("ZolozActivity", "onResult:" + result.toJson());
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            // This catch only covers creating and starting the thread; exceptions thrown inside
            // run happen on the worker thread and never reach it.
            e.printStackTrace();
            JSONObject object = new JSONObject();
            object.put("code", ZolozErrCode.ZOLOZ_UNKNOW_ERR.toString());
            object.put("message",e.getMessage());
            object.put("data","");
            object.put("success",false);
            //回调程序
            callback.invoke(object);
        }
    }
}
