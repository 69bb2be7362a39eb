/*
 * Turns image files into bitmaps asynchronously. Each file is first compressed with Luban into a
 * "compress" folder under the app cache path, then the compressed copy is decoded through
 * BitmapUtils and handed to an Action1 callback. load works out a sample size from the original
 * file's bounds, adds RGB_565 and purgeable settings, and passes these options to the
 * three-argument decodeFile. The two-argument decodeFile leaves decoding settings to BitmapUtils.
 * Both decodeFile overloads turn a failed compression into a null bitmap, and skip the callback
 * entirely when it is null.
 */
package com.zenneto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenneto.imageloader.BitmapUtils;
import com.zenneto.imageloader.compress.Luban;
import com.zenneto.imageloader.compress.OnCompressListener;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.events.Action1;

import java.io.File;

/**
 * 加载图片
 *
 */
public class BitmapLoader {
    private static final int ATTEMPT_COUNT_TO_DECODE_BITMAP = 3;

    /**
     * 计算缩放比例
     *
     * @param path      图片路径
     * @param reqWidth  所需要的图片宽度
     * @param reqHeight 所需要的图片高度
     * @return 计算好的缩放值
     */
    private static int computeImageScale(String path, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels, so this call is cheap and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final int width = options.outWidth;
        final int height = options.outHeight;
        // Each axis gets the whole-number ratio of actual to requested size, and the smaller ratio
        // wins so that neither side shrinks below the request: a 4000x3000 image asked for
        // 1000x1000 gives floor(4.0)=4 and floor(3.0)=3, hence 3.
        inSampleSize = (int) Math.floor((double) width / (double) reqWidth);
        int inSampleSizeY = (int) Math.floor((double) height / (double) reqHeight);
        inSampleSize = Math.min(inSampleSize, inSampleSizeY);
        // A ratio of zero or less, as when the image is smaller than requested or its bounds could
        // not be read, falls back to 1, meaning no subsampling.
        inSampleSize = inSampleSize > 1 ? inSampleSize : 1;
        return inSampleSize;
    }

    /**
     * 加载图片
     */
    public static void load(String path, int reqWidth, int reqHeight, Action1<Bitmap> callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size is measured on the original file but applied later, when the compressed
        // copy is decoded.
        options.inSampleSize = computeImageScale(path, reqWidth, reqHeight);

        // RGB_565 stores two bytes per pixel and no alpha channel, so transparent areas lose their
        // transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;

        decodeFile(path, options, callback);
    }

    /**
     * 图片处理，防止内存溢出
     *
     * @param imagePath
     * @param callback
     */
    public static void decodeFile(String imagePath, Action1<Bitmap> callback) {
        FileHelper fileHelper = new FileHelper();
        // The File that openSDFile returns for this path becomes Luban's output directory, and the
        // compressed copy is written there.
        String path = Utility.getCachePath(MyApplication.getInstance()) + "/compress";
        File cacheDir = fileHelper.openSDFile(path);
        Luban luban = Luban.compress(new File(imagePath), cacheDir);
        luban.setMaxSize(100);
        // The callback runs after compression succeeds and the compressed file is decoded.
        // onStart passes nothing to the caller; onError passes a null bitmap.
        luban.launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        BitmapUtils.getBitmap(file.getAbsolutePath(), new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                // A null callback is accepted; the decoded bitmap is then simply
                                // dropped.
                                if (callback == null) {
                                    return;
                                }
                                callback.call(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * 图片处理，防止内存溢出
     *
     * @param imagePath
     * @param opts
     * @param callback
     */
    public static void decodeFile(String imagePath, BitmapFactory.Options opts, Action1<Bitmap> callback) {
        // The compression step matches the two-argument overload; only the decode below differs.
        FileHelper fileHelper = new FileHelper();
        String path = Utility.getCachePath(MyApplication.getInstance()) + "/compress";
        File cacheDir = fileHelper.openSDFile(path);
        Luban luban = Luban.compress(new File(imagePath), cacheDir);
        luban.setMaxSize(100);
        luban.launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The caller's options, including any inSampleSize set by load, control
                        // how the compressed file is decoded.
                        BitmapUtils.getBitmap(opts, file.getAbsolutePath(), new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                if (callback == null) {
                                    return;
                                }
                                callback.call(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callers must check for null, because this is how a failed compression
                        // reaches them.
                        if (callback != null) {
                            callback.call(null);
                        }
                    }
                });
    }
}
