/*
 * Lets a host change settings for either web engine and receive page titles.
 */
package com.cloud.mixed.h5.events;

import android.webkit.WebSettings;

public interface OnWebActivityListener {
    // 这里是android.webkit
    void onSettingModified(WebSettings settings);
    // 这里是x5内核
    void onSettingModified(com.tencent.smtt.sdk.WebSettings settings);

    void onTitle(String title);
}
