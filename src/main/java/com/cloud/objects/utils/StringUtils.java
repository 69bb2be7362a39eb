/*
 * Measures and shortens text by display width, counting each char above 0xff as two units and
 * every other char as one.
 */
package com.cloud.objects.utils;

import android.text.TextUtils;

/** 字符串工具 */
public class StringUtils {

    private static boolean isWide(char c) {
        return c > 0xff;
    }

    /** 字符数，中文等宽字符计2 */
    public static int charaterCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            // e.g. "ab中" counts 4; a character outside the BMP takes two chars and counts 4.
            count += isWide(text.charAt(i)) ? 2 : 1;
        }
        return count;
    }

    /**
     * 超过maxLength时截断并追加ellipsis
     *
     * @param isWideDouble true时中文等宽字符按2计
     */
    public static String ellipsize(String text, int maxLength, String ellipsis, boolean isWideDouble) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            count += isWideDouble && isWide(text.charAt(i)) ? 2 : 1;
            // Cuts before the character that crosses the limit: "ab中d" with maxLength 3 and
            // isWideDouble gives "ab" plus the ellipsis, whose own length is not counted;
            // maxLength 0 leaves only the ellipsis.
            if (count > maxLength) {
                return text.substring(0, i) + (ellipsis == null ? "" : ellipsis);
            }
        }
        return text;
    }
}
