/*
 * Formats a message, picks the tag, writes it to logcat at a priority chosen by level, then passes
 * the same tag, level and text to the listener set on RxAndroid. Every public method funnels into
 * print, and those taking format arguments go through format first.
 */
package com.cloud.objects.logs;

import android.text.TextUtils;
import android.util.Log;

import com.cloud.objects.config.RxAndroid;
import com.cloud.objects.enums.LogLevel;
import com.cloud.objects.events.OnLogPrinterListener;

/**
 * 日志：输出到logcat，并交给RxAndroid配置的OnLogPrinterListener；report*级别为需上报的日志。
 */
public class Logger {

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        // No arguments means the text is used as is, so a stray % in a plain message cannot break
        // it.
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            // A mismatched pattern falls back to the raw text, e.g. format("%d", "x") throws and
            // "%d" is logged.
            return String.format(message, args);
        } catch (Exception e) {
            return message;
        }
    }

    private static void print(String tag, LogLevel level, String message) {
        // An empty or null tag takes the builder's logger tag, which itself defaults to "".
        String logTag = TextUtils.isEmpty(tag) ? RxAndroid.getInstance().getBuilder().getLoggerTag() : tag;
        switch (level) {
            case debug:
            case reportDebug:
                Log.d(logTag, message);
                break;
            case info:
            case reportInfo:
                Log.i(logTag, message);
                break;
            case warn:
            case reportWarn:
                Log.w(logTag, message);
                break;
            // error and reportError both end here, at error priority.
            default:
                Log.e(logTag, message);
                break;
        }
        // Read on each call, so a listener set later receives messages from then on.
        OnLogPrinterListener listener = RxAndroid.getInstance().getOnLogPrinterListener();
        if (listener != null) {
            listener.onLogPrinter(logTag, level, message);
        }
    }

    public static void debug(String message) {
        print("", LogLevel.debug, format(message));
    }

    public static void debug(String tag, String message, Object... args) {
        print(tag, LogLevel.debug, format(message, args));
    }

    public static void info(String message) {
        print("", LogLevel.info, format(message));
    }

    public static void info(String tag, String message, Object... args) {
        print(tag, LogLevel.info, format(message, args));
    }

    public static void warn(String message) {
        print("", LogLevel.warn, format(message));
    }

    public static void warn(String tag, String message, Object... args) {
        print(tag, LogLevel.warn, format(message, args));
    }

    public static void error(String message) {
        print("", LogLevel.error, format(message));
    }

    public static void error(String tag, String message, Object... args) {
        print(tag, LogLevel.error, format(message, args));
    }

    public static void error(Throwable throwable) {
        print("", LogLevel.error, CrashUtils.getCrashInfo(throwable));
    }

    public static void reportInfo(String tag, Object message) {
        // String.valueOf prints null as "null"; a String message with no extra arguments also
        // lands here, since Java picks the non-varargs overload first.
        print(tag, LogLevel.reportInfo, String.valueOf(message));
    }

    public static void reportInfo(String tag, String message, Object... args) {
        print(tag, LogLevel.reportInfo, format(message, args));
    }

    public static void reportError(String tag, Object message) {
        print(tag, LogLevel.reportError, String.valueOf(message));
    }

    public static void reportError(String tag, String message, Object... args) {
        print(tag, LogLevel.reportError, format(message, args));
    }
}
