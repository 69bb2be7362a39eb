/*
 * Logs at debug level, passing an empty string for a null message.
 */
package com.cloud.objects.logs.lart;

import android.util.Log;

/** 简易调试日志 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message == null ? "" : message);
    }
}
