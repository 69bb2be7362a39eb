/*
 * Connects a web page to AudioPlayerManager. It parses play requests from JSON, turns play and
 * pause flags into start or pause calls marked as coming from the web, and returns the player
 * status as a JSON string. The constructor registers the instance for its activity, so the manager
 * calls audioPlayerWebCallback when its state changes. That JSON then reaches the page through the
 * AudioWebCallbackListener set on the instance, if there is one.
 */
package com.zenneto.video.audio;

import android.app.Activity;
import android.text.TextUtils;

public class AudioWebUtil implements AudioPlayerWebCallbackImpl {

    private AudioWebCallbackListener callbackListener;
    private AudioJson audioJson;

    public interface AudioWebCallbackListener {
        void audioCallback(String audioInfo);
    }

    public AudioWebUtil(Activity activity) {
        audioJson = new AudioJson();
        AudioPlayerManager.getInstance().addAudioWebCallbackImpl(activity, this);
    }

    public void playAudio(String audioInfoJson) {
        AudioInfo audioInfo = audioJson.getAudioInfo(audioInfoJson);
        // Malformed JSON, which AudioJson returns as null, or a missing URL is dropped without any
        // call to the player.
        if (audioInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(audioInfo.getUrl())) {
            return;
        }
        AudioPlayerManager.getInstance().playAudio(audioInfo);
    }

    public void changeAudioState(boolean play) {
        if (play) {
            // start(true) delays the callback by 200 ms; pause(true) records a web pause and posts
            // the tab-icon event.
            AudioPlayerManager.getInstance().start(true);
        } else {
            AudioPlayerManager.getInstance().pause(true);
        }
    }

    public void setAudioWebCallbackListener(AudioWebCallbackListener listener) {
        callbackListener = listener;
    }

    private String getWebCallbackAudioInfo(AudioInfo audioInfo) {
        AudioWebCallBackInfo webCallBackInfo = new AudioWebCallBackInfo();
        webCallBackInfo.setId(audioInfo.getId());
        webCallBackInfo.setUrl(audioInfo.getUrl());
        // Streaming audio gets no times. Other audio gets whole seconds; for example, a position
        // of 65400 ms becomes 65.
        if (audioInfo.getType() != AudioConstant.AUDIO_TYPE_STREAMING) {
            int currentState = AudioPlayerManager.getInstance().getCurrentState();
            int currentTime = AudioPlayerManager.getInstance().getCurrentPlayTime() / 1000;
            int totalTime = AudioPlayerManager.getInstance().getTotalPlayTime() / 1000;
            // After an automatic completion, the current time is set to the total, for example 180
            // of 180, so the page shows the track as finished.
            if (currentState == AudioConstant.AUDIO_AUTO_COMPLETION) {
                webCallBackInfo.setCurTime(totalTime);
            } else {
                webCallBackInfo.setCurTime(currentTime);
            }
            webCallBackInfo.setTotalTime(totalTime);
        }
        setCurrentState(webCallBackInfo);
        return audioJson.toJsonString(webCallBackInfo);
    }

    /**
     * Both pause states send "play" with audioState false. ERROR, the initial 0 and any unmatched
     * state fall to "error".
     */
    private void setCurrentState(AudioWebCallBackInfo audioWebCallBackInfo) {
        int currentState = AudioPlayerManager.getInstance().getCurrentState();
        switch (currentState) {
            case AudioConstant.AUDIO_PREPARE:
            case AudioConstant.AUDIO_PLAYING_BUFFERING:
                audioWebCallBackInfo.setStatus(AudioConstant.WEB_STATUS_LOADING);
                break;
            case AudioConstant.AUDIO_PLAY:
                audioWebCallBackInfo.setStatus(AudioConstant.WEB_STATUS_PLAY);
                audioWebCallBackInfo.setAudioState(true);
                break;
            case AudioConstant.AUDIO_PAUSE:
            case AudioConstant.AUDIO_PAUSE_BY_WEB:
                audioWebCallBackInfo.setStatus(AudioConstant.WEB_STATUS_PLAY);
                audioWebCallBackInfo.setAudioState(false);
                break;
            case AudioConstant.AUDIO_AUTO_COMPLETION:
            case AudioConstant.AUDIO_HALFWAY_COMPLETION:
                audioWebCallBackInfo.setStatus(AudioConstant.WEB_STATUS_END);
                break;
            default:
                audioWebCallBackInfo.setStatus(AudioConstant.WEB_STATUS_ERROR);
                break;
        }
    }

    public String getCurPlayingAudioInfo() {
        AudioInfo audioInfo = AudioPlayerManager.getInstance().getAudioInfo();
        // Returns null when nothing was ever loaded or the last track has ended or failed.
        if (audioInfo == null || !AudioPlayerManager.getInstance().isAudioPlayState()) {
            return null;
        } else {
            return getWebCallbackAudioInfo(audioInfo);
        }
    }

    @Override
    public void audioPlayerWebCallback(AudioInfo audioInfo) {
        // Without an AudioInfo no status can be built, so nothing is sent.
        if (audioInfo == null) {
            return;
        }
        String audioWebCallBackInfo = getWebCallbackAudioInfo(audioInfo);
        if (callbackListener != null) {
            callbackListener.audioCallback(audioWebCallBackInfo);
        }
    }
}
