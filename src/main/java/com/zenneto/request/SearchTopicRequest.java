/*
 * Pairs a search keyword with a site id for topic search; unlike InfoListRequest, keyword starts
 * as null, not empty.
 */
package com.zenneto.request;

/**
 * @Description 搜索话题请求对象
 */
public class SearchTopicRequest {

    private String keyword;
    private int siteId;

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
