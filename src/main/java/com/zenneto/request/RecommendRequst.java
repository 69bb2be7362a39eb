/*
 * Adds a site id to the PageInfo request it extends for an advertisement list.
 */
package com.zenneto.request;

/**
 * 广告列表请求对象
 */
public class RecommendRequst extends PageInfo {

    private int siteID;

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }
}
