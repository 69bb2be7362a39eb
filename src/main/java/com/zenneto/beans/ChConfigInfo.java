/*
 * A write-only holder of environment, network type, app, channel, site and version values, with
 * setters and no getters.
 */
package com.zenneto.beans;

public class ChConfigInfo {
    private String env;
    /**
     * The capitalized names stay as written; serialized with the default Gson in JsonUtils, the
     * keys would match them, e.g. "NetType", while env stays lowercase.
     */
    private String NetType;
    private String AppName;
    private String ChannelName;
    private int SiteId;
    private String SiteName;
    private String Version;

    public void setNetType(String netType) {
        NetType = netType;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public void setSiteId(int siteId) {
        SiteId = siteId;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public void setVersion(String version) {
        Version = version;
    }


    public void setEnv(String env) {
        this.env = env;
    }
}
