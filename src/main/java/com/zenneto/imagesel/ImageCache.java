package com.zenneto.imagesel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.LruCache;

/**
 * Memory cache of thumbnails of a fixed size, keyed by path. addTask loads a missing one in the
 * background and tells the task listener when it is ready.
 */
public class ImageCache {

    public interface TaskListener {
        void onComplete(String url, Bitmap bitmap);
    }

    protected int width;
    protected int height;
    private TaskListener taskListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache;

    public ImageCache(int width, int height) {
        this.width = width;
        this.height = height;
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void setTaskListener(TaskListener listener) {
        taskListener = listener;
    }

    public void putBitmap(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    public Bitmap getBitmap(String url) {
        return url == null ? null : cache.get(url);
    }

    /**
     * Loads the thumbnail of an image file in the background, caches it and reports it.
     */
    public void addTask(final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageUrl, options);
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= width
                        && options.outHeight / (options.inSampleSize * 2) >= height) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options);
                final Bitmap thumb = bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        putBitmap(imageUrl, thumb);
                        taskComplete(imageUrl, thumb);
                    }
                });
            }
        }).start();
    }

    protected void taskComplete(String url, Bitmap bitmap) {
        if (taskListener != null) {
            taskListener.onComplete(url, bitmap);
        }
    }

    public void clearCache() {
        cache.evictAll();
    }
}
