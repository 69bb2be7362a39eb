package com.zenneto.video.shortvideo;

public class VideoBean {
    private long duration;
    private String path;
    private int id;
    private String resolution;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
