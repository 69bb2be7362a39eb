// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;

/**
 * The editor's renderer draws nothing (no preview, filter, watermark or mixed audio); save writes the
 * source video unchanged.
 */
public class PLShortVideoEditor {
    /** The only built-in filter: the unfiltered picture. */
    static final PLBuiltinFilter[] FILTERS = {new PLBuiltinFilter("normal", null)};

    private PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;

    public PLShortVideoEditor(GLSurfaceView preview) {
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setDisplayMode(PLDisplayMode mode) {
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public long getDurationMs() {
        return Media.number(setting.source, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public void startPlayback() {
    }

    public void stopPlayback() {
    }

    public void setWatermark(PLWatermarkSetting watermark) {
    }

    public void setBuiltinFilter(String name) {
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return FILTERS.clone();
    }

    public void setAudioMixFile(String path) {
    }

    public void setAudioMixVolume(float sourceVolume, float mixVolume) {
    }

    public void save() {
        Media.save(setting.source, setting.dest, 0, Long.MAX_VALUE / 1000, saveListener);
    }
}
