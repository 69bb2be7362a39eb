/*
 * Holds the parameters of a feed request as mutable fields that are set through setters and read
 * back through getters. Most string getters turn a null field into "", so callers never see null
 * from them. getRefreshAction instead falls back to RefreshAction.auto and stores that value.
 * Numeric fields read as 0 until they are set. userId is typed Object and is returned exactly as
 * stored.
 */
package com.zenneto.netdata.request.outside;

import com.zenneto.netdata.enums.RefreshAction;

public class OutSideCityRequest {
    private int count;
    private String tagKey;
    /**
     * Unlike the string fields, userId has no null fallback, so getUserId returns null when it was
     * never set.
     */
    private Object userId;
    private int historyCount;

    private int historyTimestamp;
    private int siteId;
    private int screenWidth;
    private int screenHeight;

    private String networkType;
    private String mac;
    private String imei;
    private RefreshAction refreshAction;


    /**
     * Lazily writes RefreshAction.auto into the field on the first read while it is unset, so this
     * getter changes state. Setting null later makes the next read return auto again.
     */
    public RefreshAction getRefreshAction() {
        if (refreshAction == null) {
            refreshAction = RefreshAction.auto;
        }
        return refreshAction;
    }

    public void setRefreshAction(RefreshAction refreshAction) {
        this.refreshAction = refreshAction;
    }

    public String getTagKey() {
        return tagKey == null ? "" : tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }


    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }

    public int getHistoryTimestamp() {
        return historyTimestamp;
    }

    public void setHistoryTimestamp(int historyTimestamp) {
        this.historyTimestamp = historyTimestamp;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getNetworkType() {
        return networkType == null ? "" : networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getMac() {
        return mac == null ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }


    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
