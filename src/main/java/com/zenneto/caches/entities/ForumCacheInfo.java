package com.zenneto.caches.entities;

/**
 * The forums of a site, as JSON.
 */
public class ForumCacheInfo {
    private Long siteId;
    private String forums;

    public ForumCacheInfo() {
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public String getForums() {
        return forums;
    }

    public void setForums(String forums) {
        this.forums = forums;
    }
}
