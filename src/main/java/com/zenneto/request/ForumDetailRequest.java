/*
 * Pairs a site id with a forum code. The accessors are spelled getforumsCode and setforumCode, so
 * callers must use those exact names.
 */
package com.zenneto.request;

/**
 * 版块详情请求对象
 */
public class ForumDetailRequest {
    private int siteID;
    private String forumCode;

    public int getSiteID() {
        return siteID;
    }

    public String getforumsCode() {
        return forumCode;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public void setforumCode(String cityInfoCode) {
        this.forumCode = cityInfoCode;
    }

}
