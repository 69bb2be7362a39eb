/*
 * Mutable settings bean that OkRx.build reads to make the client; all times are in ms. The
 * defaults give 10000 ms for each timeout and no retry. An OnConfigParamsListener may change this
 * object or return another. tokenConfig has no setter, so token settings are changed on the object
 * that getTokenConfig returns.
 */
package com.cloud.nets.properties;

import com.cloud.nets.beans.TokenProperties;

/**
 * Client settings; times in ms.
 */
public class OkRxConfigParams {

    private long connectTimeout = 10000;

    private long readTimeOut = 10000;

    private long writeTimeOut = 10000;

    /**
     * OkRx.build uses this only as a switch: 0 means no retry on connection failure, and any value
     * above 0 means retry.
     */
    private int retryCount = 0;

    //regular expression a request address must match (empty: any)
    private String urlValidationRules = "";

    /**
     * Never replaced, since there is no setter, so callers change it in place through
     * getTokenConfig.
     */
    private TokenProperties tokenConfig = new TokenProperties();

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public long getReadTimeOut() {
        return readTimeOut;
    }

    public void setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public long getWriteTimeOut() {
        return writeTimeOut;
    }

    public void setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getUrlValidationRules() {
        return urlValidationRules;
    }

    public void setUrlValidationRules(String urlValidationRules) {
        this.urlValidationRules = urlValidationRules;
    }

    public TokenProperties getTokenConfig() {
        return tokenConfig;
    }
}
