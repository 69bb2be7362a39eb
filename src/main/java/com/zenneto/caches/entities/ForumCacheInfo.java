package com.zenneto.caches.entities;

public class ForumCacheInfo {
    private String forums;
    private int siteId;

    public String getForums() {
        return forums;
    }

    public void setForums(String forums) {
        this.forums = forums;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
