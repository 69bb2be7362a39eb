/*
 * Describes one plugin's configuration: its key, an upgrade number and a download address.
 */
package com.zenneto.response;

/**
 * 获取插件配置 信息Info
 */
public class PluginConfigInfo {

    /**
     * 插件标识
     */
    private String Key;

    private int UpgradeNumber;

    /**
     * 下载地址
     */
    private String DownloadUrl;

    public String getKey() {
        return Key;
    }

    /**
     * The upgrade number is kept as an int, so callers can compare it numerically.
     */
    public int getUpgradeNumber() {
        return UpgradeNumber;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

}
