package com.zenneto.request;

public class CheckAppForceUpdateRequest {
    private String deviceId;
    private String systemId;
    private String uuid;
    private String version;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
