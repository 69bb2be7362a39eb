package com.cloud.images.crop.calls;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Callback for saving cropped bitmap
 */
public interface SaveCallback extends Callback {
    /**
     * Called when saving cropped bitmap was successful
     */
    void onSuccess(@NonNull Uri outputUri);
}
