/*
 * Result codes; fastjson writes them into JSON by name.
 */
package com.valmeza.zoloz.constants;

public enum ZolozErrCode {
    ZOLOZ_SUCCESS,
    ZOLOZ_FAILED,
    ZOLOZ_UNKNOW_ERR
}
