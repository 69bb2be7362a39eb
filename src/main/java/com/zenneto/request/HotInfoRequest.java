package com.zenneto.request;

public class HotInfoRequest {
    private int count;
    private String readIds;
    private long siteID;

    public int getCount() {
        return count;
    }

    public String getReadIds() {
        return readIds;
    }

    public long getSiteID() {
        return siteID;
    }
}
