/*
 * Holds one authorization request: the target platform name, an account identifier, a loading flag
 * and the prompt text to show while loading. Every getter for a string field turns null into "",
 * so callers never receive null. loadingMessage starts with a default prompt, and if it is set to
 * null, the getter returns "".
 */
package com.cloud.chsocial.beans;

public class SocailAuthInfo {
    /**
     * 需要授权的平台
     */
    private String platformName;
    /**
     * 平台唯一账号标示
     */
    private String account;
    /**
     * 是否处于加载中
     */
    private boolean isLoading;
    /**
     * 加载提示内容
     */
    private String loadingMessage = "处理中,请稍候";


    public String getPlatformName() {
        return platformName == null ? "" : platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public String getLoadingMessage() {
        return loadingMessage == null ? "" : loadingMessage;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }
}
