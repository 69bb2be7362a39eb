/*
 * Adds a site id to the PageInfo request it extends for a hot-push list.
 */
package com.zenneto.request;

/**
 * 热推列表请求对象
 */
public class HotPushRequest extends PageInfo {
    private int siteID;

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }
}
