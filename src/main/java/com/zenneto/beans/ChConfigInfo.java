package com.zenneto.beans;

public class ChConfigInfo {
    private String appName;
    private String channelName;
    private int siteId;
    private String siteName;
    private String version;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // TODO method setEnv(Configure.[...]test")
}
