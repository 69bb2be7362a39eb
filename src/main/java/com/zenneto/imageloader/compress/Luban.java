/*
 * Builds a Luban for one source file and one cache folder and lets the caller set the size limit
 * and gear. launch then runs compressFile on a new thread and posts the result, or any throwable,
 * to the main thread. compressFile reads the bounds first, picks a power-of-two sample size for
 * gears up to three, decodes the image, and re-encodes it as JPEG starting at quality 90 and
 * stepping down by 10. The output name joins the current time in milliseconds with the source name
 * minus its extension.
 */
package com.zenneto.imageloader.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses an image file into a JPEG in a cache folder, off the main thread. The third gear
 * (default) also scales the long side down to 1280 px; higher gears keep the resolution. The JPEG
 * quality is lowered until the file fits the maximum size (in KB) or the lowest quality is reached.
 */
public class Luban {

    public static final int THIRD_GEAR = 3;
    private static final int MAX_LONG_SIDE = 1280;
    private static final int MIN_QUALITY = 10;

    private final File file;
    private final File cacheDir;
    /**
     * Limit in KB, compared with the whole-KB count of the output; with 100, outputs up to 103423
     * bytes pass, since 103424 / 1024 is 101.
     */
    private int maxSize = 100;
    /**
     * Gears at or below THIRD_GEAR are downsampled; larger values keep the full size.
     */
    private int gear = THIRD_GEAR;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Luban(File file, File cacheDir) {
        this.file = file;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(File file, File cacheDir) {
        return new Luban(file, cacheDir);
    }

    /**
     * The largest size of the result, in KB.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void putGear(int gear) {
        this.gear = gear;
    }

    public void launch(final OnCompressListener listener) {
        // onStart runs on the caller's thread before the worker starts; the other two callbacks
        // run on the main looper.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compressFile();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    File compressFile() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; a file that
        // is not an image leaves them non-positive, which the check below catches.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image: " + file);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (gear <= THIRD_GEAR) {
            // Halves while the next halving still leaves the long side at 1280 or more; e.g. for
            // 4000 px, 2000 passes and 1000 does not, so the sample size is 2 and the decoded long
            // side is about 2000.
            while (longSide / (options.inSampleSize * 2) >= MAX_LONG_SIDE) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: a 250 KB result at quality 90 is retried at 80, 70 and so on until it fits or
        // quality reaches 10; the result at 10 is kept even if it is still over the limit.
        while (out.size() / 1024 > maxSize && quality > MIN_QUALITY) {
            quality -= 10;
            // Reset drops the previous attempt, so size() measures only the new encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Recycled once the bytes are in memory, before the file work that may throw.
        bitmap.recycle();
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        // Example: photo.png becomes <millis>_photo.jpg; only the last dot and the word characters
        // after it are removed, so a.b.png keeps a.b.
        File result = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        FileOutputStream fos = new FileOutputStream(result);
        try {
            out.writeTo(fos);
        } finally {
            // Closed in finally so that a failed write still closes the stream; the exception
            // still reaches launch and goes to onError.
            fos.close();
        }
        return result;
    }
}
