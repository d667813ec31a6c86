/*
 * Null, empty and whitespace-only strings all count as blank.
 */
package com.valmeza.zoloz.utils;

public class StringUtil {
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
