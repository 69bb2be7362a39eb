/*
 * Plain bean for one cached post row: its key, the post, site, forum and community identifiers,
 * the post body and the time it was cached. It has only a no-argument constructor and setters, so
 * each field is null or zero until a caller sets it.
 */
package com.zenneto.caches.entities;

/**
 * A post kept for the list (key: user, site and post), as JSON.
 */
public class PostCacheInfo {
    /**
     * Set on its own and never built from siteId or infoId, so callers must keep it consistent
     * with those fields.
     */
    private String key;
    private String infoId;
    private int siteId;
    private String forumCode;
    private long communityId;
    /**
     * Post body as a JSON string; this class neither parses nor checks it.
     */
    private String content;
    private long cacheTime;

    public PostCacheInfo() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getForumCode() {
        return forumCode;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
