/*
 * Gives the current local time as yyyy-MM-dd HH:mm:ss, building a new SimpleDateFormat on each
 * call.
 */
package com.valmeza.zoloz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
