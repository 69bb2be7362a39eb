// Stand-in for the unserved Qiniu short-video SDK (PLDroidShortVideo).
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * A recorder without a camera. It gets ready but draws nothing and records no section, so there is
 * nothing to save.
 */
public class PLShortVideoRecorder {
    /** No video was recorded. */
    public static final int ERROR_NO_VIDEO = -2;

    private PLRecordStateListener stateListener;

    public void setRecordStateListener(PLRecordStateListener listener) {
        stateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting videoEncode, PLAudioEncodeSetting audioEncode, PLRecordSetting record) {
        PLRecordStateListener listener = stateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onReady);
        }
    }

    public void manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
    }

    public void setBuiltinFilter(String name) {
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return PLShortVideoEditor.FILTERS.clone();
    }

    /** No camera delivers frames here, so no section can begin. */
    public boolean beginSection() {
        return false;
    }

    public boolean endSection() {
        return false;
    }

    public void deleteLastSection() {
    }

    public void deleteAllSections() {
    }

    public void switchCamera() {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    public void concatSections(PLVideoSaveListener listener) {
        listener.onSaveVideoFailed(ERROR_NO_VIDEO);
    }

    public void captureFrame(PLCaptureFrameListener listener) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
