package com.zenneto.caches.entities;

/**
 * A browsed or searched record: its key, text and when it was saved.
 */
public class BrowseRecordInfo {
    private String recordId;
    private String content;
    private long time;

    public BrowseRecordInfo() {
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
