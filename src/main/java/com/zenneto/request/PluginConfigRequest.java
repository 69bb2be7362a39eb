/*
 * Carries a device type string, site id and version number string for a plugin configuration
 * query. All three are plain accessors with no defaults beyond null and 0.
 */
package com.zenneto.request;

public class PluginConfigRequest {

    private String deviceType;
    private int siteId;
    private String versionNumber;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setSiteId(int siteID) {
        this.siteId = siteID;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }
}
