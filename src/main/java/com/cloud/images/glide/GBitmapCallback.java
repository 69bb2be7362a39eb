package com.cloud.images.glide;

import android.graphics.Bitmap;

/**
 * Receives a loaded image as a bitmap.
 */
public abstract class GBitmapCallback {
    public abstract void call(Bitmap resource);
}
