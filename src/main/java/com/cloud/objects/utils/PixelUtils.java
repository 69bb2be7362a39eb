/*
 * Converts dp and sp values to whole pixels, using either the given context's display metrics or
 * the system's. Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g.
 * 10dp at density 2.75 gives 28.
 */
package com.cloud.objects.utils;

import android.content.Context;
import android.content.res.Resources;

/** 像素转换 */
public class PixelUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
