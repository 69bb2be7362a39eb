package com.zenneto.caches.entities;

public class OldDraftInfo {
    private String content;
    private int draftType;
    private int imageFlag;
    private int infoType;
    private int itemId;
    private long time;
    private String title;
    private long userId;

    public String getContent() {
        return content;
    }

    public int getDraftType() {
        return draftType;
    }

    public int getImageFlag() {
        return imageFlag;
    }

    public int getInfoType() {
        return infoType;
    }

    public int getItemId() {
        return itemId;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }
}
