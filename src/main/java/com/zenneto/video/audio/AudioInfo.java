package com.zenneto.video.audio;

public class AudioInfo {
    private long id;
    private String title;
    private int type;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
