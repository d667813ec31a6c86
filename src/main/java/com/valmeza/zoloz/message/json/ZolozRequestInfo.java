/*
 * Holds the fields of a verification request as a plain bean that converts to and from JSON
 * through fastjson. fromJson builds an instance from text, and toJson writes one back out. The
 * getter/setter pairs define which properties take part in that conversion. The trailing field
 * comments name the party expected to supply each value.
 */
package com.valmeza.zoloz.message.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ZolozRequestInfo{
    private String bizId;   //商户提供
    private String certifyId;   //zoloz
    private String metaInfo;    //Sdk生成
    private String identityParam;   //zoloz
    private String platform;         //系统
    private String appName;          //App
    private String appSign;          //sdk开通应用
    private String packageName;      //应用包名
    private String bitMap;           //灰度图像亮度
    /**
     * Starts at 2 on every new instance, including those built by fromJson, unless something else
     * assigns it.
     */
    private int sdkVersion = 2;              //SDK 版本号

    /**
     * Gives fastjson's parseObject a no-argument constructor, so it can create the instance before
     * filling it through the setters.
     */
    public ZolozRequestInfo(){
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSign() {
        return appSign;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getIdentityParam() {
        return identityParam;
    }

    public void setIdentityParam(String identityParam) {
        this.identityParam = identityParam;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }
    /**
     * Maps JSON keys onto the properties that have setters here; for example {"bizId":"b1"} yields
     * an instance whose getBizId returns "b1" and whose other strings stay null.
     */
    public static ZolozRequestInfo fromJson(String json){
        return JSONObject.parseObject(json,ZolozRequestInfo.class);
    }
    /**
     * Emits the properties exposed by getters, so a fromJson/toJson round trip keeps bizId,
     * certifyId, metaInfo, identityParam, platform, appName, appSign and packageName.
     */
    public String toJson(){
        return JSON.toJSONString(this);
    }
}
