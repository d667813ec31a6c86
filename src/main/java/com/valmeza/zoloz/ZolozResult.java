/*
 * Immutable result handed to callers: a code, a readable message and a data string. fastjson
 * serialises it through its getters, so the JSON also gains a success flag from isSuccess.
 */
package com.valmeza.zoloz;

import com.alibaba.fastjson.JSON;
import com.valmeza.zoloz.constants.ZolozErrCode;

public class ZolozResult {
    private ZolozErrCode code;
    private String message;
    private String data;

    public ZolozResult(ZolozErrCode code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public ZolozErrCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == ZolozErrCode.ZOLOZ_SUCCESS;
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
