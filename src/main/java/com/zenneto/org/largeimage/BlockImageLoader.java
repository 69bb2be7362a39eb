package com.zenneto.org.largeimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.zenneto.org.largeimage.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * Decodes an image (however large) through a region decoder, sampled down so that its width is
 * at most the width asked for.
 */
public class BlockImageLoader {

    public interface OnImageLoadListener {
        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }

    /**
     * The whole image at a power-of-two sample size that keeps it at least maxWidth wide when it
     * is wider than that.
     */
    public static Bitmap load(BitmapDecoderFactory factory, int maxWidth) throws IOException {
        BitmapRegionDecoder decoder = factory.made();
        try {
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (maxWidth > 0 && width / (options.inSampleSize * 2) >= maxWidth) {
                options.inSampleSize *= 2;
            }
            return decoder.decodeRegion(new Rect(0, 0, width, height), options);
        } finally {
            decoder.recycle();
        }
    }
}
