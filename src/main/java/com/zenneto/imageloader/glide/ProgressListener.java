package com.zenneto.imageloader.glide;

/**
 * Download progress of one image url (0-100).
 */
public interface ProgressListener {
    void onProgress(String url, int progress);
}
