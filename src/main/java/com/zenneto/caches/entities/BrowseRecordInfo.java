package com.zenneto.caches.entities;

public class BrowseRecordInfo {
    private String content;
    private String recordId;
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
