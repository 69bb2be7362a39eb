/*
 * Mutable holder of the identifiers sent with an app update check: device, channel, system, uuid
 * and app version, each with a getter and a setter.
 */
package com.zenneto.request;

public class CheckAppForceUpdateRequest {
    private String deviceId;
    private String channelId;
    private String systemId;
    private String uuid;
    /**
     * Version is a String, so it goes out exactly as set, with no parsing or ordering here.
     */
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
