/*
 * Lenient conversions from arbitrary objects to numbers, strings, lists, arrays, formatted
 * amounts, milliseconds and decoded bitmaps. The numeric converters try Number first, then parse
 * the trimmed text form, and return a default instead of throwing.
 */
package com.cloud.objects.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 类型转换 */
public class ConvertUtils {

    private static String text(Object value) {
        // Trimming lets " 42 " parse. null becomes "", which the numeric methods treat as
        // unparseable.
        return value == null ? "" : String.valueOf(value).trim();
    }

    /** 转int，失败返回defaultValue（小数取整） */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            // Narrowing conversion: 3.9 becomes 3, and a long outside the int range wraps.
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = text(value);
        if (text.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal or oversized text: "12.7" gives 12. "3000000000" fails
                // parseInt, and the double-to-int cast saturates it to Integer.MAX_VALUE.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException ex) {
                return defaultValue;
            }
        }
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    public static long toLong(Object value, long defaultValue) {
        // There is no Boolean branch here, so true becomes the text "true" and returns the
        // default.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = text(value);
        if (text.isEmpty()) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException ex) {
                return defaultValue;
            }
        }
    }

    public static long toLong(Object value) {
        return toLong(value, 0);
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // Parse failures, including null input, give 0. Text such as "NaN" or "Infinity"
            // parses to the matching special value.
            return Double.parseDouble(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 以separator连接各项 */
    public static <T> String toJoin(Collection<T> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (T item : list) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /** 按正则regex拆分，空项不要 */
    public static List<String> toList(String value, String regex) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        // Empty items are dropped, so "a,,b," split on "," gives [a, b].
        for (String item : value.split(regex)) {
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    public static String[] toArray(Collection<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /** 按DecimalFormat格式输出金额 */
    public static String toAmount(String pattern, double amount) {
        // DecimalFormat rounds half-even by default: pattern "0.00" with 3.456 gives "3.46".
        return new DecimalFormat(pattern).format(amount);
    }

    public static long toMilliseconds(long time, TimeUnit timeUnit) {
        // A null unit returns time unchanged. TimeUnit.toMillis saturates at Long.MAX_VALUE rather
        // than overflowing.
        return timeUnit == null ? time : timeUnit.toMillis(time);
    }

    public static Bitmap toBitmap(String filePath) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return TextUtils.isEmpty(filePath) ? null : BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap toBitmap(BitmapFactory.Options options, String filePath) {
        return TextUtils.isEmpty(filePath) ? null : BitmapFactory.decodeFile(filePath, options);
    }
}
