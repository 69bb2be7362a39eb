/*
 * Factory for ImageLoader, binding each new loader to either a Context or a Fragment owner.
 */
package com.zenneto.imageloader;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * @Description: 图片Loader加载管理
 */

public class ImageLoaderManager {

    public static ImageLoader getImageLoader(Context context) {
        // A new loader is created on every call; none are cached or reused.
        return new ImageLoader<>(context);
    }

    public static ImageLoader getImageLoader(Fragment fragment) {
        return new ImageLoader<>(fragment);
    }
}
