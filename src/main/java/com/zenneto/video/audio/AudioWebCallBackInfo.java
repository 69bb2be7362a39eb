package com.zenneto.video.audio;

/**
 * Playing state of an audio reported back to the web page (JSON); times in seconds.
 */
public class AudioWebCallBackInfo {

    private String id;
    private String url;
    private int curTime;
    private int totalTime;
    private String status;
    private boolean audioState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getAudioState() {
        return audioState;
    }

    public void setAudioState(boolean audioState) {
        this.audioState = audioState;
    }
}
