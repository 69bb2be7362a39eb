/*
 * Fills the image cache with video thumbnails: each requested path is decoded into a mini-kind
 * thumbnail, cropped and scaled to the cache's width and height, stored on success, and reported
 * back through taskComplete.
 */
package com.zenneto.video.shortvideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.zenneto.imagesel.ImageCache;
import com.cloud.objects.observable.ObservableComponent;

/**
 * 
 * 缓存视频截帧
 *
 */
public class VideoImageCache extends ImageCache {
    
    public VideoImageCache(int width, int height) {
        super(width, height);
    }

    @Override
    public void addTask(final String imageUrl) {
        // The path is passed as the single build parameter and read back as params[0].
        new ObservableComponent<Bitmap, String>() {

            @Override
            protected Bitmap subscribeWith(String... params) {
                return loadBitmap(params[0]);
            }

            @Override
            protected void nextWith(Bitmap loadedBitmap, String... params) {
                // Only non-null thumbnails are cached, but taskComplete is called either way, so
                // listeners learn of a failure through a null bitmap.
                if (loadedBitmap != null) {
                    putBitmap(imageUrl, loadedBitmap);
                }
                taskComplete(imageUrl, loadedBitmap);
            }
        }.build(new String[]{imageUrl});
    }

    private Bitmap loadBitmap(String imageUrl) {
        String videoPath = imageUrl; // 视频路径
        Bitmap viedoBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        viedoBitmap = ThumbnailUtils.extractThumbnail(viedoBitmap, width, height); 
        return viedoBitmap;
    }

}
