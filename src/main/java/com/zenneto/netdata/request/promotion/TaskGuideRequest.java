/*
 * Holds a site id and a numeric type as plain mutable ints. Both read as 0 until their setters are
 * called.
 */
package com.zenneto.netdata.request.promotion;

public class TaskGuideRequest {
    private int siteId;
    private int type;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
