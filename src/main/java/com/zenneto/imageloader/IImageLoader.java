/*
 * Contract for the image backend. Each per-request method takes T, the Context or Fragment that
 * ImageLoader was created with, as its first argument, so the backend can tie requests to that
 * owner. The displayImage and displayImageBitmap overloads add optional loading and progress
 * listeners step by step. The loadImage and find methods return results only through listeners.
 * The clear-all cache methods take no owner.
 */
package com.zenneto.imageloader;

/**
 * @Description: 图片加载接口
 */

public interface IImageLoader<T> {

    /**
     * Loads imageUrl into imageView using the placeholders, size and caching choices in
     * imageOptions.
     */
    void displayImage(T object, SimpleImageView imageView, String imageUrl, ImageOptions imageOptions);

    void displayImage(T object, SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener);

    void displayImage(T object, SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener);

    /**
     * 设置BitmapResource
     */
    void displayImageBitmap(T object, SimpleImageView imageView, String imageUrl, ImageOptions imageOptions);

    void displayImageBitmap(T object, SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener);

    void displayImageBitmap(T object, SimpleImageView imageView, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener);

    /**
     * 加载BitmapResource
     */
    void loadImageBitmap(T object, String imageUrl, ImageOptions imageOptions, ImageLoadingListener imageLoadingListener);

    /**
     * Delivers the image as a File via FileLoadingListener.onComplete, or a FailReason via
     * onFailed.
     */
    void loadImageFile(T object, String imageUrl, FileLoadingListener fileLoadingListener);

    void loadImageFile(T object, String imageUrl, ImageOptions imageOptions, FileLoadingListener fileLoadingListener);

    void loadImageFile(T object, String imageUrl, ImageOptions imageOptions, FileLoadingListener fileLoadingListener, final String defineId);

    //查询磁盘缓存
    void findImageFromCache(T object, String imageUrl, FileLoadingListener fileLoadingListener);

    void findImageFromCache(T object, String imageUrl, ImageOptions imageOptions, FileLoadingListener fileLoadingListener);

    //删除内存缓存
    void removeMemoryCache(T object, String imageUrl);

    //删除磁盘缓存
    void removeDiskCache(T object, String imageUrl);

    //清理所有内存缓存
    void clearMemoryCache();

    //清理所有磁盘缓存
    void clearDiskCache();

    /**
     * stop and resume pause and restart the requests tied to the given owner object.
     */
    void stop(T object);

    void resume(T object);

    /**
     * Removes any pending load and the shown image from imageView for this owner.
     */
    void clear(T object, SimpleImageView imageView);

}
