package com.zenneto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.zenneto.data.ImageSize;
import com.zenneto.ui.activity.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image sizes for lists and chats, scaling and compressing before upload, gif checks.
 */
public class ImageUtils {

    /**
     * A single image in a list or chat is at most half the screen wide and high (long side), at
     * least a quarter (short side), keeping its ratio.
     */
    public static ImageSize getSingleImageViewSize(int width, int height) {
        return fitSize(width, height, Utility.getScreenWidth() / 2, Utility.getScreenWidth() / 4);
    }

    /**
     * A single image of a post is at most two thirds of the screen; a video cover spans the width
     * minus the margins at 16:9.
     */
    public static ImageSize getInfoSingleImageViewSize(int width, int height, boolean isVideo) {
        if (isVideo) {
            return getVideoInfoSingleImageViewSize(width, height);
        }
        return fitSize(width, height, Utility.getScreenWidth() * 2 / 3, Utility.getScreenWidth() / 3);
    }

    public static ImageSize getVideoInfoSingleImageViewSize(int width, int height) {
        int viewWidth = Utility.getScreenWidth() - Utility.dip2px(12) * 2;
        return new ImageSize(viewWidth, viewWidth * 9 / 16);
    }

    private static ImageSize fitSize(int width, int height, int max, int min) {
        if (width <= 0 || height <= 0) {
            return new ImageSize(max, max);
        }
        float scale = (float) max / Math.max(width, height);
        int w = Math.max(min, Math.round(width * scale));
        int h = Math.max(min, Math.round(height * scale));
        return new ImageSize(Math.min(w, max), Math.min(h, max));
    }

    /**
     * "WIDTHxHEIGHT" (or "WIDTH,HEIGHT") as sent by the server; null when it does not parse.
     */
    public static ImageSize getImageSize(String size) {
        if (size == null) {
            return null;
        }
        String[] parts = size.split("[x,*X]");
        try {
            return new ImageSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (Exception e) {
            return null;
        }
    }

    public static ImageSize getMsgChatNativeImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return getSingleImageViewSize(options.outWidth, options.outHeight);
    }

    /**
     * The chat picture, decoded no larger than its view.
     */
    public static Bitmap decodeMsgChatFile(String path) {
        ImageSize size = getMsgChatNativeImageSize(path);
        if (size == null) {
            return null;
        }
        return decodeSampled(path, Math.max(size.getWidth(), size.getHeight()));
    }

    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG of the image, long side at most maxSide and width at most maxWidth, at quality.
     */
    public static byte[] revitionImageSize(String path, int maxSide, int maxWidth, int quality) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("no file " + path);
        }
        Bitmap bitmap = decodeSampled(path, maxSide);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()),
                maxWidth > 0 ? (float) maxWidth / bitmap.getWidth() : 1f));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Writes the compressed image (see revitionImageSize) to the cache; the original file when
     * that fails.
     */
    public static File compressImageSizeToFile(String path, int maxSide, int maxWidth, int quality) {
        try {
            byte[] data = revitionImageSize(path, maxSide, maxWidth, quality);
            if (data == null) {
                return new File(path);
            }
            File file = new File(MyApplication.getInstance().getCacheDir(),
                    "compress_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } catch (IOException e) {
                file.delete();
                throw e;
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            return new File(path);
        }
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmapByHeight(Bitmap bitmap, int height) {
        int width = Math.round((float) bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the bitmap to cover width x height and crops the middle.
     */
    public static Bitmap expandBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int x = Math.max(0, (scaled.getWidth() - width) / 2);
        int y = Math.max(0, (scaled.getHeight() - height) / 2);
        return Bitmap.createBitmap(scaled, x, y, Math.min(width, scaled.getWidth()), Math.min(height, scaled.getHeight()));
    }

    public static boolean isGif(String url) {
        return url != null && url.toLowerCase().split("\\?")[0].endsWith(".gif");
    }

    /**
     * True when the file starts with the GIF signature.
     */
    public static boolean isLocalGif(String path) {
        if (path == null) {
            return false;
        }
        try {
            FileInputStream in = new FileInputStream(path);
            byte[] head = new byte[4];
            int read;
            try {
                read = in.read(head);
            } finally {
                in.close();
            }
            return read == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        }
    }
}
