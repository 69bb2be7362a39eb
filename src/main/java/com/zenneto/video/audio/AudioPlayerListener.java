/*
 * Receives state changes from AudioPlayerManager; only the prepared and start calls carry the
 * current AudioInfo.
 */
package com.zenneto.video.audio;

public interface AudioPlayerListener {
    void onPrepared(AudioInfo audioInfo);
    void onStart(AudioInfo audioInfo);
    void onPause();
    void onBuffering();
    void onCompletion();
    void onError();
}
