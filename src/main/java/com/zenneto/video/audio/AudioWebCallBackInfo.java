/*
 * Holds the playback facts of one audio: its id and address, a playing flag, a status text, and
 * the current and total times. It has setters and no getters.
 */
package com.zenneto.video.audio;

public class AudioWebCallBackInfo {
    private String id;
    private String url;
    private boolean audioState;
    private int curTime;
    private String status;
    private int totalTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAudioState(boolean audioState) {
        this.audioState = audioState;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
