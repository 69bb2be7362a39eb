/*
 * Pairs a site id with its forums string; siteId stays null until set.
 */
package com.zenneto.caches.entities;

/**
 * The forums of a site, as JSON.
 */
public class ForumCacheInfo {
    private Integer siteId;
    private String forums;

    public ForumCacheInfo() {
    }

    public Integer getSiteId() {
        return siteId;
    }

    /**
     * Takes a primitive, so siteId can be set but not cleared back to null.
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getForums() {
        return forums;
    }

    public void setForums(String forums) {
        this.forums = forums;
    }
}
