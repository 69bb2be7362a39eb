/*
 * Holds one process-wide settings builder behind a lazily created singleton. The builder keeps the
 * listener that combines image urls and the name of the cache directory, which getImageCacheDir
 * resolves through DirectoryUtils on each call.
 */
package com.cloud.images;

import com.cloud.images.events.OnImageUrlCombinationListener;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;

/**
 * Settings of the image module: the url combination listener and the image cache directory.
 */
public class RxImage {

    private static RxImage rxImage;
    private final RxImageBuilder builder = new RxImageBuilder();

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized RxImage getInstance() {
        if (rxImage == null) {
            rxImage = new RxImage();
        }
        return rxImage;
    }

    public RxImageBuilder getBuilder() {
        return builder;
    }

    public static class RxImageBuilder {
        private OnImageUrlCombinationListener onImageUrlCombinationListener;
        private String imageCacheDirName = "images";

        public RxImageBuilder setOnImageUrlCombinationListener(OnImageUrlCombinationListener listener) {
            this.onImageUrlCombinationListener = listener;
            return this;
        }

        public OnImageUrlCombinationListener getOnImageUrlCombinationListener() {
            return onImageUrlCombinationListener;
        }

        /**
         * The setters return the builder so calls can chain, and a new name takes effect on the
         * next getImageCacheDir call.
         */
        public RxImageBuilder setImageCacheDirName(String imageCacheDirName) {
            this.imageCacheDirName = imageCacheDirName;
            return this;
        }

        /**
         * 图片缓存目录(DirectoryUtils中登记的目录)
         */
        public File getImageCacheDir() {
            return DirectoryUtils.getInstance().getDirectory(imageCacheDirName);
        }
    }
}
