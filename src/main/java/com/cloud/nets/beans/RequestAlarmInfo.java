package com.cloud.nets.beans;

/**
 * A call that failed with a status code or took long, as told to the alarm listener.
 */
public class RequestAlarmInfo {

    private String url;

    private int code;

    //ms
    private long duration;

    private long time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
