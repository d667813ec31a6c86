/*
 * Receives the ZolozResult that ZolozManager.auth builds from either SDK outcome.
 */
package com.valmeza.zoloz.business;

import com.valmeza.zoloz.ZolozResult;

public interface ZolozCallback {
    void onResult(ZolozResult result);
}
