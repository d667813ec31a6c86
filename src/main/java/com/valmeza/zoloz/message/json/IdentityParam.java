/*
 * Builds the identity payload (certificate name and number) that is serialised to JSON and
 * AES-encrypted into an "AES@"-prefixed Base64 string. The constructor or setters fill the two
 * fields, and toJson feeds encryptIdentityParam, which uses the aes and iv arrays as key and IV.
 * Any failure yields null rather than an exception.
 */
package com.valmeza.zoloz.message.json;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.valmeza.zoloz.utils.AESUtils;
import com.valmeza.zoloz.utils.MyLog;

public class IdentityParam {
    private String certName;
    private String certNo;

    // AES 密钥
    byte[] aes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    // AES 向量
    byte[] iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Only the fact that the fields were set is logged, not their values; through MyLog this line
     * also goes into the in-memory buffer and the log file.
     */
    public IdentityParam(String certName, String certNo){
        this.certName = certName;
        this.certNo = certNo;
        MyLog.debug("IdentityParam : 已设置 certName、certNo");
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * fastjson serialises the object through its getters, so the JSON carries the certName and
     * certNo properties.
     */
    public String toJson(){
        return JSON.toJSONString(this);
    }
    /**
     * 加密IdentityParam
     * @return AES@xxxxxx
     */
    public String encryptIdentityParam(){

        try {
            String plainText = this.toJson();
            String publicKey =
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjJTcRt9//0QFmwYBvFB01McChOn"
                            + "yVLmt+Hc55Q9qo3FVNanh8oQDW671usQhhMvcT6DkCjXKhiGGhuYhUXTGCsbT6tAb1+gtL9Wdzvb+1e"
                            + "qKs1H7jsyIItzY1AapkEbC1YRkfOCm0gU3hwgTA7KoJMddCOPGRSJGRtuYL2BjC/MOxaKymvV7ymK+ub"
                            + "wZx8d9oCyvdDPN0gFAbb12h4yfD04XrE1LZLZ6IcR3uCydx5kk1KwK9FTPoYzqXaUutqhW62/eR2gdY9"
                            + "tZfefb7lZ9JCKM3oy5UrN7dqgSDir/HkeSvjLGSp0FOItKIAKt7qPVswgER0+usvyF8zlzHmj6fwIDAQ"
                            + "AB";

            byte[] keyBytes = Base64.decode(publicKey,Base64.NO_WRAP);

            // UTF-8 is fixed explicitly so that non-ASCII names encode to the same bytes on every
            // device, whatever the platform default charset.
            byte[] input = plainText.getBytes("UTF-8");
            //AES的匹配：128/192/256 mode：CBC/ECB/CFB/OFB pading:NoPadding/PKCS5Padding/PKCS7Padding
            byte[] encrypt = AESUtils.encrypt(aes,iv,input, AESUtils.AESAlgorithm.CBC.getAlgorithm());
            // A null result from AESUtils.encrypt falls through to the final return null instead
            // of producing "AES@" with an empty body.
            if (encrypt!=null){
                // NO_WRAP keeps the Base64 on one line, so the result is the "AES@" marker
                // followed directly by the ciphertext with no embedded newlines.
                return "AES@"+Base64.encodeToString(encrypt,Base64.NO_WRAP);
            }
        } catch (Exception e) {
            // The error is printed and logged but not rethrown; control falls through to return
            // null.
            e.printStackTrace();
            MyLog.error("加密IdentityParamJson出错 : "+e.getMessage());
        } catch (Throwable ignored) {
            // 其它错误也不抛出，返回 null
        }
        // Null is the single failure signal for encoding, encryption or any thrown error, so
        // callers must check for it before using the value.
        return null;
    }
}
