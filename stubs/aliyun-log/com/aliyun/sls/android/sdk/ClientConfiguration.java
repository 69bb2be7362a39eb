// Stand-in for the unserved Aliyun Log Service (SLS) Android SDK.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    int connectionTimeout = 15000;
    int socketTimeout = 15000;

    public void setConnectionTimeout(int timeout) { connectionTimeout = timeout; }

    public void setSocketTimeout(int timeout) { socketTimeout = timeout; }

    /**
     * This and the next three setters are empty here; the SDK keeps these settings.
     */
    public void setMaxConcurrentRequest(int count) { }

    public void setMaxErrorRetry(int count) { }

    public void setCachable(Boolean cachable) { }

    public void setConnectType(NetworkPolicy policy) { }

    public enum NetworkPolicy {
        WWAN_OR_WIFI, WIFI_ONLY
    }
}
