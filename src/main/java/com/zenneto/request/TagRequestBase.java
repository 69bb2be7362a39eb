/*
 * Holds the site id and tag key common to tag operations; the setter's parameter is named tagkey
 * but writes tagKey.
 */
package com.zenneto.request;

/**
 * @Description 标签操作的请求基类对象
 */
public class TagRequestBase {
    private int siteId;
    private String tagKey;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagkey) {
        this.tagKey = tagkey;
    }
}
