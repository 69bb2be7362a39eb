/*
 * Reads a media file's duration in milliseconds through the platform metadata retriever, with a
 * File overload that forwards the absolute path to the String version. Errors are logged instead
 * of thrown, and the metadata string, which stays null on failure, is handed to
 * ConvertUtils.toLong for the final number.
 */
package com.cloud.chvideo.utils;

import android.media.MediaMetadataRetriever;

import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;

import java.io.File;
import java.io.IOException;

public class VideoUtils {
    public static long getDurationMs(String path) {
        String duration = null;
        try {
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(path);
                duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // Release sits in finally so the native retriever is freed even when setDataSource
                // or extractMetadata throws; the outer catch covers IOException that release
                // itself can raise.
                metadataRetriever.release(); // 释放获取器资源
            }
        } catch (IllegalArgumentException | IOException e) {
            Logger.error(e);
        }
        // The duration metadata is a decimal string of milliseconds, so for a 90-second clip this
        // receives "90000".
        return ConvertUtils.toLong(duration);
    }

    public static long getDurationMs(File file) {
        return getDurationMs(file.getAbsolutePath());
    }
}
