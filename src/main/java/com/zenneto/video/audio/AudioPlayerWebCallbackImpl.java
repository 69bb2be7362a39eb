/*
 * Receives the current AudioInfo each time AudioPlayerManager notifies its web callbacks.
 */
package com.zenneto.video.audio;

public interface AudioPlayerWebCallbackImpl {
    void audioPlayerWebCallback(AudioInfo audioInfo);
}
