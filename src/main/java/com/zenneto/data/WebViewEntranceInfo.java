/*
 * Holds one web page entry: its activity validity period, page URL, share link, entry ID and entry
 * code, all as strings with getters only.
 */
package com.zenneto.data;

/**
 * 接入页面的入口信息
 *
 *
 */

public class WebViewEntranceInfo {
    /**
     * 活动有效期
     */
    private String actTime;
    /**
     * 活动链接
     */
    private String url;
    /**
     * 分享链接
     */
    private String link;
    /**
     * 入口id
     */
    private String Id;
    /**
     * 入口编码
     */
    private String Code;

    public String getActTime() {
        return actTime;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getId() {
        return Id;
    }

    public String getCode() {
        return Code;
    }
}
