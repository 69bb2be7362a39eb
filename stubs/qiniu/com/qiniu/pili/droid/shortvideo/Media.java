// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The media work the stand-in hands on to the platform (MediaMetadataRetriever, MediaExtractor, MediaMuxer).
 * Nothing is re-encoded.
 */
class Media {
    static final int ERROR_IO = -1;

    static String metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    static long number(String path, int key) {
        String value = metadata(path, key);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The frame at timeMs (or at a frame index when index >= 0), or null when there is none. */
    static PLVideoFrame frame(String path, long timeMs, int index, boolean keyFrame) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            android.graphics.Bitmap bitmap = index >= 0 ? retriever.getFrameAtIndex(index)
                    : retriever.getFrameAtTime(timeMs * 1000, keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    : MediaMetadataRetriever.OPTION_CLOSEST);
            return bitmap == null ? null : new PLVideoFrame(bitmap);
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /** Copies the samples from beginMs to endMs of src into dst, from the key frame at or before beginMs. */
    static void remux(String src, String dst, long beginMs, long endMs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++) {
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            muxer.start();
            extractor.seekTo(beginMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long start = -1;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                long time = extractor.getSampleTime();
                if (time > endMs * 1000) {
                    break;
                }
                if (start < 0) {
                    start = time;
                }
                info.offset = 0;
                info.presentationTimeUs = time - start;
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new IOException(e);
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    /** Runs remux off the main thread and reports to the listener, as the SDK does from its worker. */
    static void save(String src, String dst, long beginMs, long endMs, PLVideoSaveListener listener) {
        new Thread(() -> {
            try {
                remux(src, dst, beginMs, endMs);
                listener.onProgressUpdate(1f);
                listener.onSaveVideoSuccess(dst);
            } catch (IOException e) {
                listener.onSaveVideoFailed(ERROR_IO);
            }
        }, "PLShortVideo").start();
    }
}
