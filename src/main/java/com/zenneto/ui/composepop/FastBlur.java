/*
 * Blurs a bitmap by reading its pixels into an int array and running a sliding-sum box filter over
 * them, then writing them back. The filter alternates a horizontal and a vertical pass three
 * times. doBlur owns the two buffers and calls boxBlur, which relies on clamp to repeat edge
 * pixels past the border and on index to turn a (line, position) pair into a row-major slot.
 */
package com.zenneto.ui.composepop;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory with three box-blur passes per direction, which approximates a
 * gaussian blur of the given radius.
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The input is blurred in place only when the caller allows it and the bitmap is mutable.
        // Otherwise a mutable ARGB_8888 copy is blurred and returned.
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
        // Each round reads pixels into tmp along rows, then tmp back into pixels along columns, so
        // the finished result sits in pixels for setPixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            // Each channel is the window sum floored by integer division; with radius 2 the
            // divisor is 5, so sums of 10 and 14 both give 2.
            int div = 2 * radius + 1;
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // This slides the window one step: the pixel at i - radius leaves and the one at i
                // + radius + 1 enters. With length 5, radius 2 and i = 4, these are positions 2
                // and 4 after clamping.
                int out = src[index(line, clamp(i - radius, length), w, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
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
