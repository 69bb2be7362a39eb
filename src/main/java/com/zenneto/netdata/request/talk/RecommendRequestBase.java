/*
 * Holds the device id and site id shared by the recommend requests that extend it. getDeviceId
 * returns null if the id was never set.
 */
package com.zenneto.netdata.request.talk;

public class RecommendRequestBase {
    private String deviceId;
    private int siteId;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
