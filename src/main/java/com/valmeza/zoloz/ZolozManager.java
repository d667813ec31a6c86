/*
 * Turns a host's identity check into two steps. authInit checks the business id, certificate
 * number and name, then packs them with the SDK's device meta info and app details into the
 * request JSON that the host sends on. auth passes the init message from the server to ZLZFacade
 * and turns either SDK outcome into a ZolozResult. Both outcomes go through finish, which logs the
 * result, uploads it only while uploadLogFlag is set, and then calls back. The Activity given at
 * construction serves both steps and also initialises MyLog.
 */
package com.valmeza.zoloz;

import android.app.Activity;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.ap.zoloz.hummer.api.IZLZCallback;
import com.ap.zoloz.hummer.api.ZLZConstants;
import com.ap.zoloz.hummer.api.ZLZFacade;
import com.ap.zoloz.hummer.api.ZLZRequest;
import com.ap.zoloz.hummer.api.ZLZResponse;
import com.valmeza.zoloz.business.ZolozCallback;
import com.valmeza.zoloz.constants.ZolozErrCode;
import com.valmeza.zoloz.message.json.IdentityParam;
import com.valmeza.zoloz.message.json.ZolozRequestInfo;
import com.valmeza.zoloz.utils.MyLog;
import com.valmeza.zoloz.utils.StringUtil;

public class ZolozManager {
    private final Activity activity;
    /**
     * Read in finish when a result arrives, not when auth starts, so a change made before the
     * callback applies to that result.
     */
    private boolean uploadLogFlag;

    public ZolozManager(Activity activity) {
        this.activity = activity;
        MyLog.init(activity);
    }

    public void setUploadLogFlag(boolean uploadLogFlag) {
        this.uploadLogFlag = uploadLogFlag;
    }

    /**
     * 生成发给服务端的初始化请求
     */
    public ZolozResult authInit(String businessId, String certNo, String certName) {
        // Blank means null, empty or whitespace only. On that path no request is built and data is
        // the empty string.
        if (StringUtil.isBlank(businessId) || StringUtil.isBlank(certNo) || StringUtil.isBlank(certName)) {
            MyLog.error("authInit 参数为空");
            return new ZolozResult(ZolozErrCode.ZOLOZ_FAILED, "businessId、证件号和姓名不能为空", "");
        }
        ZolozRequestInfo requestInfo = new ZolozRequestInfo();
        requestInfo.setBizId(businessId);
        requestInfo.setMetaInfo(ZLZFacade.getMetaInfo(activity));
        // Only the encrypted identity goes into the request. The log line below records just the
        // business id.
        requestInfo.setIdentityParam(new IdentityParam(certName, certNo).encryptIdentityParam());
        requestInfo.setPlatform("Android");
        requestInfo.setAppName(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        requestInfo.setPackageName(activity.getPackageName());
        MyLog.info("authInit bizId : " + businessId);
        return new ZolozResult(ZolozErrCode.ZOLOZ_SUCCESS, "初始化成功", requestInfo.toJson());
    }

    /**
     * 用服务端返回的 initMsg 唤起 ZOLOZ 认证
     */
    public void auth(String initMsg, final ZolozCallback callback) {
        ZLZRequest request = new ZLZRequest();
        request.zlzConfig = initMsg;
        request.bizConfig.put(ZLZConstants.CONTEXT, activity);
        MyLog.info("auth start");
        ZLZFacade.getInstance().start(request, new IZLZCallback() {
            @Override
            public void onCompleted(ZLZResponse response) {
                finish(new ZolozResult(ZolozErrCode.ZOLOZ_SUCCESS, "认证完成", toData(response)), callback);
            }

            @Override
            public void onInterrupted(ZLZResponse response) {
                // An interrupted run still carries the SDK's retCode and extInfo in data, but as
                // ZOLOZ_FAILED, so isSuccess is false.
                finish(new ZolozResult(ZolozErrCode.ZOLOZ_FAILED, "认证中断", toData(response)), callback);
            }
        });
    }

    private static String toData(ZLZResponse response) {
        JSONObject data = new JSONObject();
        data.put("retCode", response.retCode);
        data.put("extInfo", response.extInfo);
        return data.toJSONString();
    }

    /**
     * The result is logged before the optional upload, and the caller's callback runs last.
     */
    private void finish(ZolozResult result, ZolozCallback callback) {
        String resultJson = result.toJson();
        MyLog.info("auth result : " + resultJson);
        if (uploadLogFlag) {
            MyLog.uploadLog(Build.MODEL, resultJson);
        }
        callback.onResult(result);
    }
}
