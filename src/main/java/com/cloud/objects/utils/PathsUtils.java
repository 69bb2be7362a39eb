/*
 * Joins path segments with slashes and gives a single path a leading and a trailing slash.
 */
package com.cloud.objects.utils;

import android.text.TextUtils;

/** 路径拼接 */
public class PathsUtils {

    /** 以单个"/"连接各段 */
    public static String combine(String... paths) {
        StringBuilder builder = new StringBuilder();
        if (paths == null) {
            return "";
        }
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (builder.length() == 0) {
                builder.append(path);
                continue;
            }
            // At a join only one slash is dropped: ("a/", "/b", "c") gives "a/b/c", and "a"
            // followed by "b" gets a slash inserted; null or empty segments are skipped, and the
            // first kept segment goes in as given.
            boolean end = builder.charAt(builder.length() - 1) == '/';
            boolean start = path.startsWith("/");
            if (end && start) {
                builder.append(path.substring(1));
            } else if (end || start) {
                builder.append(path);
            } else {
                builder.append("/").append(path);
            }
        }
        return builder.toString();
    }

    /** 保证以"/"开头和结尾 */
    public static String slash(String path) {
        if (TextUtils.isEmpty(path)) {
            return "/";
        }
        String result = path.startsWith("/") ? path : "/" + path;
        // e.g. "abc" becomes "/abc/", and "/abc/" is unchanged.
        return result.endsWith("/") ? result : result + "/";
    }
}
