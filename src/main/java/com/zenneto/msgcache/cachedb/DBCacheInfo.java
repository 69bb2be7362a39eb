/*
 * Collects one post's fields for the message cache database: ids, site, author, title, body text,
 * images, place, original message, time and an optional video. It offers only setters, so each
 * field is filled in one call at a time. Any field that is never set keeps its Java default: null,
 * 0 or 0L.
 */
package com.zenneto.msgcache.cachedb;

import com.zenneto.data.VideoInfo;

public class DBCacheInfo {
    private String address;
    private String content;
    private String forumCode;
    private String imagesField;
    private String infoID;
    private String origMsg;
    /**
     * Point is kept as a string; nothing here parses or checks it.
     */
    private String point;
    private int siteID;
    private int time;
    private String title;
    private long userID;
    private String userName;
    /**
     * Stays null when no video is set.
     */
    private VideoInfo videoInfo;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public void setImagesField(String imagesField) {
        this.imagesField = imagesField;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public void setOrigMsg(String origMsg) {
        this.origMsg = origMsg;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
