package com.cloud.images.crop.calls;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Success path for a crop; failures still arrive through the inherited onError.
 */
public interface CropCallback extends Callback {
    /**
     *
     * @param cropped correct bitmap for specified params
     */
    void onSuccess(@NonNull Bitmap cropped);
}
