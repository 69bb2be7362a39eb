/*
 * Bitmap helpers. Two static methods work out a downsampling factor and the decode options built
 * from it. Two asynchronous overloads decode a file through ObservableComponent and pass the
 * Bitmap to an optional callback.
 */
package com.zenneto.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cloud.objects.events.Action1;
import com.cloud.objects.observable.ObservableComponent;
import com.cloud.objects.utils.ConvertUtils;

/**
 * @Description: 图片处理
 */

public class BitmapUtils {
    // 按宽度和高度计算缩放比例
    public static int computeImageScale(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the image header to fill outWidth and
        // outHeight, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算目标比例
        int scale = Math.min((int) Math.floor((double) options.outWidth / reqWidth),
                (int) Math.floor((double) options.outHeight / reqHeight));
        // Anything below 2, including the negative ratio from an undecodable file's -1 size,
        // becomes 1, meaning no downsampling.
        return scale > 1 ? scale : 1;
    }

    public static BitmapFactory.Options getBitmapOptions(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = BitmapUtils.computeImageScale(filePath, reqWidth, reqHeight);
        // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, and drops the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        return options;
    }

    public static void getBitmap(final String filePath, final Action1<Bitmap> result) {
        // An empty path returns without calling the callback at all, so callers get no signal for
        // it.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        new ObservableComponent<Bitmap, String>() {
            @Override
            protected Bitmap subscribeWith(String... args) {
                return ConvertUtils.toBitmap(args[0]);
            }

            @Override
            protected void nextWith(Bitmap resultData, String... args) {
                if (result == null) {
                    return;
                }

                result.call(resultData);
            }
        }.build(new String[]{filePath});
    }

    public static void getBitmap(BitmapFactory.Options options, final String filePath, final Action1<Bitmap> result) {
        if (options == null || TextUtils.isEmpty(filePath)) {
            return;
        }

        // This sets the flag on the caller's own options object before it is passed to
        // ConvertUtils.
        options.inPurgeable = true;
        new ObservableComponent<Bitmap, BitmapFactory.Options>() {
            @Override
            protected Bitmap subscribeWith(BitmapFactory.Options... args) {
                return ConvertUtils.toBitmap(args[0], filePath);
            }

            @Override
            protected void nextWith(Bitmap resultData, BitmapFactory.Options... args) {
                if (result == null) {
                    return;
                }

                result.call(resultData);
            }
        }.build(new BitmapFactory.Options[]{options});
    }
}
