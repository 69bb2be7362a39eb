package com.zenneto.org.largeimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.zenneto.org.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * Decodes an image (however large) through a region decoder, sampled down toward the width asked
 * for and further while its bitmap would be too large to draw.
 */
public class BlockImageLoader {

    // a hardware canvas refuses to draw a bitmap above this (RecordingCanvas.MAX_BITMAP_SIZE, at least 100 MiB)
    private static final long MAX_BITMAP_BYTES = 100 * 1024 * 1024;

    public interface OnImageLoadListener {
        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }

    /**
     * The whole image at a power-of-two sample size that keeps it at least maxWidth wide when it
     * is wider than that, halved further while its ARGB bitmap would exceed MAX_BITMAP_BYTES.
     */
    public static Bitmap load(BitmapDecoderFactory factory, int maxWidth) throws IOException {
        BitmapRegionDecoder decoder = factory.made();
        try {
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // a sampled side is rounded up (as the JPEG decoder does)
            while ((maxWidth > 0 && width / (options.inSampleSize * 2) >= maxWidth)
                    || 4L * ((width - 1) / options.inSampleSize + 1) * ((height - 1) / options.inSampleSize + 1) > MAX_BITMAP_BYTES) {
                options.inSampleSize *= 2;
            }
            return decoder.decodeRegion(new Rect(0, 0, width, height), options);
        } finally {
            decoder.recycle();
        }
    }
}
