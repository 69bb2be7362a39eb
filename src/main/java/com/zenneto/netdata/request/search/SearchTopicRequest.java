/*
 * Pairs a site id with a search keyword. The keyword getter returns null if it was never set, and
 * the site id reads as 0.
 */
package com.zenneto.netdata.request.search;

public class SearchTopicRequest {
    private int siteId;
    private String keyword;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
