/*
 * Holds a site id, accessed as SiteID, and an item count. Both are ints that read as 0 until set.
 */
package com.zenneto.netdata.request.talk;

public class SlideInfoRequest {
    private int siteID;
    private int count;

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
