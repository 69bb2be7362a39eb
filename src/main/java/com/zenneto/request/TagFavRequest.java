/*
 * Read-only request naming a tag by key, a site id and an int state.
 */
package com.zenneto.request;

public class TagFavRequest {
    private long siteId;
    private int state;
    private String tagKey;

    public long getSiteId() {
        return siteId;
    }

    public int getState() {
        return state;
    }

    public String getTagKey() {
        return tagKey;
    }
}
