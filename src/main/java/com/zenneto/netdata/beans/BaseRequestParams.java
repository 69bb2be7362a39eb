package com.zenneto.netdata.beans;

/**
 * Parameters every request of this kind carries: the user's site.
 */
public class BaseRequestParams {
    private int siteId;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
