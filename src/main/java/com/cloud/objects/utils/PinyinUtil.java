/*
 * Turns Chinese text into uppercase initial letters: getAllChineseFirstLetter passes each
 * character to getChineseFirstLetter and joins the results. Characters are GB2312-encoded,
 * two-byte codes are looked up in parallel range and letter arrays, and any exception is logged
 * with an empty result.
 */
package com.cloud.objects.utils;

import android.text.TextUtils;

import com.cloud.objects.logs.Logger;

public class PinyinUtil {
    /**
     * 获取汉语字符串全字母拼音声母
     * @param value 值
     * @return 操作结果 
     */
    public String getAllChineseFirstLetter(final String value) {
        try {
            String result = "";
            if (TextUtils.isEmpty(value)) {
                return result;
            }
            // Single chars are converted one by one; non-Chinese ones come back uppercased, and
            // blanks vanish.
            for (int i = 0; i < value.length(); i++) {
                result = result + getChineseFirstLetter(value.substring(i, i + 1));
            }
            return result;
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return "";
    }

    /**
     * 获取单个汉字的拼音声母（大写）
     * @param value 值
     * @return 操作结果
     */
    public String getChineseFirstLetter(final String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            // Decoding as ISO8859-1 gives one char per byte, so the length separates single-byte
            // from two-byte characters.
            String result = new String(value.getBytes("GB2312"), "ISO8859-1");
            if (result.length() > 1) {
                // 取出该汉字全拼的第一个字母作为索引依据
                int[] bit = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
                        3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
                String[] first = { "a", "b", "c", "d", "e", "f", "g", "h", "j", "k", "l", "m", "n", "o", "p", "q",
                        "r", "s", "t", "w", "x", "y", "z" };
                // Example: bytes 0xB0 0xA1 give (176-160)*100 + (161-160) = 1601, which falls in
                // [bit[0], bit[1]) and yields "a".
                int code = (((int) result.charAt(0)) - 160) * 100;
                code = code+(((int) result.charAt(1)) - 160);
                if (code > 1600 && code < 5590) {
                    // bit[i + 1] closes the range for first[i]; the ascending bounds leave no gap
                    // below 5590.
                    for (int i = 0; i < 23; i++) {
                        if (code >= bit[i] && code < bit[i + 1]) {
                            result = first[i];
                            break;
                        }
                    }
                } else { // 非汉字字符,如图形符号或ASCII码
                    result = result.substring(0, 1);
                }
            }
            return result.trim().toUpperCase();
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return "";
    }
}
