package com.cloud.nets.events;

/**
 * Download progress, on the download thread.
 */
public interface OnDownloadProgressAction {
    void onProgress(long current, long total);
}
