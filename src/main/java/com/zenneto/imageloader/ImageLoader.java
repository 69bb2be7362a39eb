/*
 * Per-owner facade over the image backend. It stores the Context or Fragment given at
 * construction, and each method forwards its arguments to the shared IImageLoader with that owner
 * put in front, so callers never pass it themselves. Instances come from ImageLoaderManager, since
 * the constructor is protected. The clear-all cache methods forward without the owner because they
 * affect every request.
 */
package com.zenneto.imageloader;

import com.zenneto.imageloader.glide.GlideImageLoader;

/**
 * @Description: Glide 图片加载框架
 */

public class ImageLoader<T> {
    /**
     * Every ImageLoader holds the instance returned by GlideImageLoader.getInstance(), so all
     * owners share one backend. The field is a raw type, so T is not checked against the backend's
     * type.
     */
    private IImageLoader imageLoader = GlideImageLoader.getInstance();
    /**
     * The owner passed as the first argument of every per-request call. It is set once and never
     * changed.
     */
    private T object;

    /**
     * Protected, so code outside the package and its subclasses must go through
     * ImageLoaderManager.
     */
    protected ImageLoader(T object) {
        this.object = object;
    }

    public void displayImage(SimpleImageView imageView, String imageUrl, ImageOptions imageOptions) {
        // Without listeners the caller gets no completion or failure signal; use the overloads
        // below to receive one.
        imageLoader.displayImage(object, imageView, imageUrl, imageOptions);
    }

    public void displayImage(SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener) {
        imageLoader.displayImage(object, imageView, imageUrl, imageOptions, imageLoadingListener);
    }

    public void displayImage(SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        imageLoader.displayImage(object, imageView, imageUrl, imageOptions, imageLoadingListener, imageLoadingProgressListener);
    }

    /**
     * 设置BitmapResource
     */
    public void displayImageBitmap(SimpleImageView imageView, String imageUrl, ImageOptions imageOptions) {
        imageLoader.displayImageBitmap(object, imageView, imageUrl, imageOptions);
    }

    public void displayImageBitmap(SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener) {
        imageLoader.displayImageBitmap(object, imageView, imageUrl, imageOptions, imageLoadingListener);
    }

    public void displayImageBitmap(SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        imageLoader.displayImageBitmap(object, imageView, imageUrl, imageOptions, imageLoadingListener, imageLoadingProgressListener);
    }

    /**
     * 加载BitmapResource
     */
    public void loadImageBitmap(String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener) {
        // Nothing is displayed; the decoded result arrives only through imageLoadingListener.
        imageLoader.loadImageBitmap(object, imageUrl, imageOptions, imageLoadingListener);
    }

    public void loadImageFile(String imageUrl, FileLoadingListener fileLoadingListener) {
        // Same as the three-argument overload but without options, leaving defaults to the
        // backend.
        imageLoader.loadImageFile(object, imageUrl, fileLoadingListener);
    }

    public void loadImageFile(String imageUrl, ImageOptions imageOptions, FileLoadingListener fileLoadingListener) {
        imageLoader.loadImageFile(object, imageUrl, imageOptions, fileLoadingListener);
    }

    public void loadImageFile(String imageUrl, ImageOptions imageOptions, FileLoadingListener fileLoadingListener, final String defineId) {
        // defineId is passed through to the backend unchanged.
        imageLoader.loadImageFile(object, imageUrl, imageOptions, fileLoadingListener, defineId);
    }

    //查询磁盘缓存
    public void findImageFromCache(String imageUrl, FileLoadingListener fileLoadingListener) {
        // Looks up only the disk cache for imageUrl; the result or failure comes back through
        // fileLoadingListener.
        imageLoader.findImageFromCache(object, imageUrl, fileLoadingListener);
    }

    public void findImageFromCache(String imageUrl, ImageOptions imageOptions, FileLoadingListener fileLoadingListener) {
        imageLoader.findImageFromCache(object, imageUrl, imageOptions, fileLoadingListener);
    }

    //删除内存缓存
    public void removeMemoryCache(String imageUrl) {
        // Affects only imageUrl's entry; clearMemoryCache below drops every entry.
        imageLoader.removeMemoryCache(object, imageUrl);
    }

    //删除磁盘缓存
    public void removeDiskCache(String imageUrl) {
        imageLoader.removeDiskCache(object, imageUrl);
    }

    //清理所有内存缓存
    public void clearMemoryCache() {
        // Clears the cache for all owners, not just this loader's object, because the backend is
        // shared.
        imageLoader.clearMemoryCache();
    }

    //清理所有磁盘缓存
    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    public void stop() {
        // Pairs with resume, which restarts what stop paused for the same owner.
        imageLoader.stop(object);
    }

    public void resume() {
        imageLoader.resume(object);
    }

    public void clear(SimpleImageView imageView) {
        // Detaches imageView from this owner's requests so a late result is not shown in it.
        imageLoader.clear(object, imageView);
    }
}
