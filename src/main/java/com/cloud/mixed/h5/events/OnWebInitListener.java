/*
 * Notified with the web view and its bundle data on initialization.
 */
package com.cloud.mixed.h5.events;

import com.cloud.mixed.h5.H5WebView;
import com.cloud.objects.bases.BundleData;

public interface OnWebInitListener {
    void onWebInit(H5WebView webView, BundleData bundleData);
}
