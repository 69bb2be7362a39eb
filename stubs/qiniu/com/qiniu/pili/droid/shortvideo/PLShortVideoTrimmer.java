// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads duration and frames through MediaMetadataRetriever and trims by copying samples
 * (MediaExtractor to MediaMuxer).
 */
public class PLShortVideoTrimmer {
    private final String src, dst;

    public PLShortVideoTrimmer(Context context, String srcPath, String dstPath) {
        src = srcPath;
        dst = dstPath;
    }

    public long getSrcDurationMs() {
        return Media.number(src, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getVideoFrameCount(boolean keyFrame) {
        return (int) Media.number(src, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
    }

    public PLVideoFrame getVideoFrameByIndex(int index, boolean keyFrame) {
        return Media.frame(src, 0, index, keyFrame);
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame) {
        return Media.frame(src, timeMs, -1, keyFrame);
    }

    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        PLVideoFrame frame = Media.frame(src, timeMs, -1, keyFrame);
        return frame == null ? null : new PLVideoFrame(Bitmap.createScaledBitmap(frame.toBitmap(), width, height, true));
    }

    public void trim(long beginMs, long endMs, PLVideoSaveListener listener) {
        Media.save(src, dst, beginMs, endMs, listener);
    }

    public void destroy() {
    }
}
