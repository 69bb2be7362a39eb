/*
 * Holds a site id, a count and readIds. readIds is kept as a single String and passed through
 * unchanged, so several ids arrive already joined. The site id accessors use the SiteID spelling.
 */
package com.zenneto.netdata.request.talk;

public class HotInfoRequest {
    private int siteID;
    private String readIds;
    private int count;

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setReadIds(String readIds) {
        this.readIds = readIds;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getReadIds() {
        return readIds;
    }
}
