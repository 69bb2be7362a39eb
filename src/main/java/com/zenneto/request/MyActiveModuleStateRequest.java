/*
 * Read-only request fields: an app type code, a site id and a version string.
 */
package com.zenneto.request;

public class MyActiveModuleStateRequest {
    private int appType;
    private long siteId;
    private String version;

    public int getAppType() {
        return appType;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getVersion() {
        return version;
    }
}
