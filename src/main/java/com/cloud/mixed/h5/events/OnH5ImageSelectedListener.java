/*
 * Passes both file-chooser callback shapes, a single Uri and a Uri array, to an image picker.
 */
package com.cloud.mixed.h5.events;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface OnH5ImageSelectedListener {
    void openFileChooserImpl(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgSdk21);
}
