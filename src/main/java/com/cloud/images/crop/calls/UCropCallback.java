/*
 * Receives the non-null Intent delivered back through onCall.
 */
package com.cloud.images.crop.calls;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * UCropActivity返回结果回调
 */
public interface UCropCallback {

    void onCall(@NonNull Intent intent);
}
