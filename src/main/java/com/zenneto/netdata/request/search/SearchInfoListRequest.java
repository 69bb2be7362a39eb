/*
 * Adds a site id, a tag key and a keyword to the paging fields inherited from PageInfo. Unlike
 * OutSideCityRequest, the string getters here return null when unset rather than "".
 */
package com.zenneto.netdata.request.search;

import com.zenneto.netdata.request.PageInfo;

public class SearchInfoListRequest extends PageInfo {
    private int siteId;
    private String tagKey;
    private String keyword;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }


    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
