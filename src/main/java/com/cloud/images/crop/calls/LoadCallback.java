package com.cloud.images.crop.calls;

/**
 * Callback for loading bitmap to edit
 */
public interface LoadCallback extends Callback {
    /**
     * Called when loading bitmap was successful
     */
    void onSuccess();
}
