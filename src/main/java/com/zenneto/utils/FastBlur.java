/*
 * Blurs an image by copying its pixels into an int array and running three rounds of a
 * sliding-window box average through a scratch array of the same size, then writing the result
 * back. Each round first reads pixels and writes tmp row by row, then reads tmp and writes pixels
 * column by column, so the finished result always ends up in pixels.
 */
package com.zenneto.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: a box blur of the given radius run three times over rows and columns, which
 * comes close to a Gaussian blur.
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // When reuse is allowed and the bitmap is mutable, the caller's bitmap is blurred in
        // place; otherwise a mutable ARGB_8888 copy is changed and returned.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            blurLines(pixels, tmp, w, h, radius, true);
            blurLines(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours within radius along rows (horizontal) or columns.
     */
    private static void blurLines(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Channel sums of the current window; the window always holds 2*radius+1 samples, so
            // count ends at that value.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Positions outside the line repeat the border pixel: with radius 2 and length 5, the
            // first window reads indices 0,0,0,1,2.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel, and the alpha average is shifted back
                // into the top byte.
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
                // Slides the window one step: the sample at i-radius leaves and the one at
                // i+radius+1 enters, so each output pixel costs the same work whatever the radius.
                int outP = in[index(line, clamp(i - radius, length), w, horizontal)];
                int inP = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (inP >>> 24) - (outP >>> 24);
                r += ((inP >> 16) & 0xff) - ((outP >> 16) & 0xff);
                g += ((inP >> 8) & 0xff) - ((outP >> 8) & 0xff);
                b += (inP & 0xff) - (outP & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
