// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;

/**
 * No encoder runs here, so a transcode writes the source's samples unchanged (its own size and bit
 * rate).
 */
public class PLShortVideoTranscoder {
    private final String src, dst;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        src = srcPath;
        dst = dstPath;
    }

    public int getSrcWidth() {
        return (int) Media.number(src, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getSrcHeight() {
        return (int) Media.number(src, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        Media.save(src, dst, 0, Long.MAX_VALUE / 1000, listener);
        return true;
    }
}
