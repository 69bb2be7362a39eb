/*
 * Reads and writes typed values in one SharedPreferences file, named after the package plus
 * "_preferences" and opened in private mode on every call. When a key is missing, the getters
 * return the caller's default, or "" and 0 in the short forms.
 */
package com.cloud.objects.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** 本地存储（应用默认SharedPreferences） */
public class SharedPrefUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        // A key stored under another type makes the getter throw ClassCastException instead of
        // returning the default.
        return getPrefs(context).getString(key, defaultValue);
    }

    public static String getPrefString(Context context, String key) {
        return getPrefString(context, key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its success flag is
        // ignored; the same holds for every setter except setPrefLongApply.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static int getPrefInt(Context context, String key) {
        return getPrefInt(context, key, 0);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static long getPrefLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    /** 异步写入 */
    public static void setPrefLongApply(Context context, String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getPrefLong already sees the new value.
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
