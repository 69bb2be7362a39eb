/*
 * Progress callback for a load; state carries the reported progress value.
 */
package com.zenneto.imageloader;

/**
 * @Description: 图片加载进度监听
 */

public interface ImageLoadingProgressListener {
    void onProgress(String imageUri, SimpleImageView simpleImageView, int state);
}
