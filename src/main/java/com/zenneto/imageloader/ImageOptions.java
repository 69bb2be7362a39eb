/*
 * Settings for one image request, built with the nested Builder and read through getters. Builder
 * fields start at fixed defaults: no placeholder or error image, no memory cache, disk strategy
 * NONE, zero size and no circle crop. The private constructor copies every field from the builder,
 * so a built object keeps no link to it. cloneFrom copies all thirteen fields back, which lets
 * callers start from an existing set and change a few. There are no setters after build.
 */
package com.zenneto.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * @Description: 图片加载参数
 */

public class ImageOptions {

    private final int placeholderId;
    private final int errorId;
    private final Drawable placeholderDrawable;
    private final Drawable errorDrawable;
    private final boolean cacheOnMemory;
    private final ImageView.ScaleType imageScaleType;
    private final int width;
    private final int height;
    private final DiskCacheStrategy diskCacheStrategy;
    /**
     * These four fields are not final, but nothing in the class assigns them after construction.
     */
    private String signature;
    private Bitmap.Config bitmapConfig;
    private boolean isCircle;
    private ImageSize imageSize;

    /**
     * Private, so the only ways to get an instance are Builder.build and createSimple.
     */
    private ImageOptions(Builder builder) {
        placeholderId = builder.placeholderId;
        errorId = builder.errorId;
        placeholderDrawable = builder.placeholderDrawable;
        errorDrawable = builder.errorDrawable;
        cacheOnMemory = builder.cacheOnMemory;
        imageScaleType = builder.imageScaleType;
        width = builder.width;
        height = builder.height;
        diskCacheStrategy = builder.diskCacheStrategy;
        imageSize = builder.imageSize;
        signature = builder.signature;
        bitmapConfig = builder.bitmapConfig;
        isCircle = builder.isCircle;
    }

    public int getImageResIdOnLoading() {
        return placeholderId;
    }

    public int getImageResIdOnFail() {
        return errorId;
    }

    public Drawable getImageDrawableOnLoading() {
        return placeholderDrawable;
    }

    public Drawable getImageDrawableOnFail() {
        return errorDrawable;
    }

    public boolean isCacheInMemory() {
        return cacheOnMemory;
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public String getSignature() {
        return signature;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public boolean isCircleCrop() {
        return isCircle;
    }

    public static class Builder {

        /**
         * A resource id of 0 means none is set; the Drawable forms below are stored separately, so
         * one id and one Drawable can both be set for the same state.
         */
        private int placeholderId = 0;
        private int errorId = 0;
        private Drawable placeholderDrawable = null;
        private Drawable errorDrawable = null;
        private boolean cacheOnMemory = false;
        private ImageView.ScaleType imageScaleType = null;
        private int width = 0;
        private int height = 0;

        /**
         * Disk caching is off unless cacheOnDisk(true) or setDiskCacheStrategy changes it.
         */
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
        private ImageSize imageSize = null;
        private String signature = null;
        private Bitmap.Config bitmapConfig = null;
        /**
         * Left at Java's default of false until circleCrop is called.
         */
        private boolean isCircle;

        public Builder showImageOnLoading(int imageResId) {
            this.placeholderId = imageResId;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        public Builder showImageOnFail(int imageResId) {
            this.errorId = imageResId;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            this.errorDrawable = drawable;
            return this;
        }

        public Builder cacheOnMemory(boolean cacheOnMemory) {
            this.cacheOnMemory = cacheOnMemory;
            return this;
        }

        public Builder imageScaleType(ImageView.ScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

        /**
         * The int width and height are kept apart from the ImageSize set by the overload below;
         * setting one does not clear the other.
         */
        public Builder setImageSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
            return this;
        }

        /**
         * true selects ORIGINAL and false selects NONE, so DEFAULT and ALL can only be chosen
         * through setDiskCacheStrategy.
         */
        public Builder cacheOnDisk(boolean cacheOnDisk) {
            if (cacheOnDisk)
                this.diskCacheStrategy = DiskCacheStrategy.ORIGINAL;
            else
                this.diskCacheStrategy = DiskCacheStrategy.NONE;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        /**
         * Can only switch circle cropping on; cloneFrom with an options object that has it off is
         * the only way back.
         */
        public Builder circleCrop() {
            isCircle = true;
            return this;
        }

        /**
         * Overwrites every builder field, so calls made before cloneFrom are lost and later calls
         * change the copy.
         */
        public Builder cloneFrom(ImageOptions options) {
            placeholderId = options.placeholderId;
            errorId = options.errorId;
            placeholderDrawable = options.placeholderDrawable;
            errorDrawable = options.errorDrawable;
            cacheOnMemory = options.cacheOnMemory;
            imageScaleType = options.imageScaleType;
            width = options.width;
            height = options.height;
            diskCacheStrategy = options.diskCacheStrategy;
            imageSize = options.imageSize;
            signature = options.signature;
            bitmapConfig = options.bitmapConfig;
            isCircle = options.isCircle;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }

    /**
     * Every getter returns the Builder defaults listed above: both ids 0, null drawables, disk
     * strategy NONE.
     */
    public static ImageOptions createSimple() {
        return new Builder().build();
    }
}
