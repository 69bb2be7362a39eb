/*
 * Reports video plays: it names the user, the info item and the video URL, along with an integer
 * play count. Fields are plain setter/getter pairs; playCount and userId default to 0 and the
 * strings to null.
 */
package com.zenneto.request;

/**
 * 上报视频观看次数的请求对象
 */
public class VideoPlayCountRequest {

    private long userId;
    private String infoId;
    private String videoUrl;
    private int playCount;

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
