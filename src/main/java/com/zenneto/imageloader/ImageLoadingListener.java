/*
 * Callback for display loads. All three methods are empty, and T is the type of the loaded image
 * passed to onComplete.
 */
package com.zenneto.imageloader;

/**
 * @Description: 图片加载监听
 */

public class ImageLoadingListener<T> {

    public void onStarted(String uri, SimpleImageView simpleImageView) {
    }

    public void onFailed(String uri, SimpleImageView simpleImageView, FailReason failReason) {
    }

    public void onComplete(String uri, SimpleImageView simpleImageView, T loadedImage) {
    }
}
