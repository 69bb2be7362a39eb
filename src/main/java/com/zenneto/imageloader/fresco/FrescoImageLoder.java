/*
 * Satisfies the IImageLoader contract with methods that return at once: nothing is loaded,
 * displayed, cached or cleared, and no listener passed in is ever called back.
 */
package com.zenneto.imageloader.fresco;

import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.IImageLoader;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.ImageLoadingProgressListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;

/**
 * Fresco 实现的占位,所有方法均为空实现
 */
public class FrescoImageLoder<T> implements IImageLoader<T> {

    /**
     * resume and stop keep no request state, so calling them in any order, or with null, has no
     * effect.
     */
    @Override
    public void resume(T activityOrFragmentOrContext) {

    }

    @Override
    public void stop(T activityOrFragmentOrContext) {

    }

    /**
     * The view, url and options are never read, so the view keeps whatever it showed before the
     * call.
     */
    @Override
    public void displayImage(T activityOrFragmentOrContext, SimpleImageView simpleImageView, String url, ImageOptions options) {

    }

    @Override
    public void displayImage(T activityOrFragmentOrContext, SimpleImageView simpleImageView, String url, ImageOptions options, ImageLoadingListener listener) {

    }

    @Override
    public void displayImage(T activityOrFragmentOrContext, SimpleImageView simpleImageView, String url, ImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {

    }

    @Override
    public void displayImageBitmap(T activityOrFragmentOrContext, SimpleImageView simpleImageView, String url, ImageOptions options) {

    }

    @Override
    public void displayImageBitmap(T activityOrFragmentOrContext, SimpleImageView simpleImageView, String url, ImageOptions options, ImageLoadingListener listener) {

    }

    @Override
    public void displayImageBitmap(T activityOrFragmentOrContext, SimpleImageView simpleImageView, String url, ImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {

    }

    @Override
    public void loadImageBitmap(T activityOrFragmentOrContext, String url, ImageOptions options, ImageLoadingListener listener) {

    }

    /**
     * The FileLoadingListener gets neither onComplete nor onFailed, so caller code that continues
     * only from one of those callbacks does not proceed with this loader.
     */
    @Override
    public void loadImageFile(T activityOrFragmentOrContext, String url, FileLoadingListener listener) {

    }

    @Override
    public void loadImageFile(T activityOrFragmentOrContext, String url, ImageOptions options, FileLoadingListener listener) {

    }

    /**
     * copyPath is ignored, so no file is written at that location.
     */
    @Override
    public void loadImageFile(T activityOrFragmentOrContext, String url, ImageOptions options, FileLoadingListener listener, String copyPath) {

    }

    @Override
    public void findImageFromCache(T activityOrFragmentOrContext, String url, FileLoadingListener listener) {

    }

    @Override
    public void findImageFromCache(T activityOrFragmentOrContext, String url, ImageOptions options, FileLoadingListener listener) {

    }

    @Override
    public void clear(T activityOrFragmentOrContext, SimpleImageView simpleImageView) {

    }

    @Override
    public void clearMemoryCache() {

    }

    /**
     * removeMemoryCache and removeDiskCache ignore both arguments; nothing is removed for the key.
     */
    @Override
    public void removeMemoryCache(T imageView,String key) {

    }

    @Override
    public void clearDiskCache() {

    }

    @Override
    public void removeDiskCache(T imageView,String key) {

    }

}
