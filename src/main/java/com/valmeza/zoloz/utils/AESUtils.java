/*
 * Wraps javax.crypto for one-shot AES encryption with an explicit key and IV. AESAlgorithm holds
 * the transformation string that callers pass in.
 */
package com.valmeza.zoloz.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public enum AESAlgorithm {
        CBC("AES/CBC/PKCS5Padding");

        private final String algorithm;

        AESAlgorithm(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }

    public static byte[] encrypt(byte[] key, byte[] iv, byte[] input, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        // A 16, 24 or 32-byte key selects AES-128, 192 or 256. CBC needs a 16-byte IV, otherwise
        // init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(input);
    }
}
