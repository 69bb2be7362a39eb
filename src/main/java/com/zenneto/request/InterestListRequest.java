/*
 * Carries the inputs for a daily recommendation query: site, info id, a tags string, device id,
 * user id, a wanted count and an info type. Each field is a bare setter/getter pair. Numbers read
 * 0 and strings null until set.
 */
package com.zenneto.request;

/**
 * 每日推荐请求对象
 */
public class InterestListRequest {

    private int siteId;
    private String infoId;
    private String tags;
    private String deviceId;
    private long userId;
    private int count;
    private int infoType;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Passed through as is; zero or a negative count is not rejected here.
     */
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

    public String getDeviceId() {
        return deviceId;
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
