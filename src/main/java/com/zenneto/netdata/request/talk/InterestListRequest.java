/*
 * Gathers site, user, info id, tags, count and type for an interest list query. The device id is
 * not stored as a value; it is resolved through an IStringGet supplier whenever getDeviceId is
 * called. The result therefore reflects the supplier at read time rather than when the request was
 * built.
 */
package com.zenneto.netdata.request.talk;

import com.zenneto.utils.IStringGet;

public class InterestListRequest {

    private int siteId;
    private long userId;
    private String infoId;
    private String tags;
    private int count;
    private int infoType;
    /**
     * Holds the supplier itself. There is no setter that takes a plain device id string.
     */
    private IStringGet deviceIdGet;


    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDeviceIdGet(IStringGet deviceIdGet) {
        this.deviceIdGet = deviceIdGet;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns null when no supplier has been set. Otherwise it calls getString on every invocation
     * and does not cache the result.
     */
    public String getDeviceId() {
        return deviceIdGet == null ? null : deviceIdGet.getString();
    }

    public long getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }

    public int getInfoType() {
        return infoType;
    }

}
