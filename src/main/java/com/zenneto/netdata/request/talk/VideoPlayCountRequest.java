/*
 * Reports a play count for a video identified by its URL, together with a user id and an info id.
 * Values are stored and returned unchanged. Strings read as null and numbers as 0 until their
 * setters run.
 */
package com.zenneto.netdata.request.talk;

public class VideoPlayCountRequest {
    private String videoUrl;
    private int playCount;
    private long userId;
    private String infoId;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getUserId() {
        return userId;
    }

    public String getInfoId() {
        return infoId;
    }
}
