package com.cloud.debris.event;

import java.io.File;

/**
 * Follows the apk downloads of DownloadApkManager. eventKey and downloadData are what the caller
 * gave to downApp.
 */
public interface OnApkDownloadCompleteListener {
    void onApkDownloadStart(String eventKey, String url, Object downloadData);

    void onApkDownloadComplete(String eventKey, String url, File apkFile, Object downloadData);
}
