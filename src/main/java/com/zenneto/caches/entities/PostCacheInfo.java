package com.zenneto.caches.entities;

public class PostCacheInfo {
    private long cacheTime;
    private String content;
    private String key;
    private long communityId;
    private String forumCode;
    private String infoId;
    private int siteId;

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
