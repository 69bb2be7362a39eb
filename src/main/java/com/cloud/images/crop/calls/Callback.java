package com.cloud.images.crop.calls;

import androidx.annotation.NonNull;

/**
 * Base callback for crop operations.
 */
public interface Callback {
    /**
     * @param throwable error that caused the operation to fail
     */
    void onError(@NonNull Throwable throwable);
}
