/*
 * Holds the fields of a video post request: text post fields such as content, forum code, images
 * and point, plus the video's URL, width, height and second. All fields are private with getters
 * only.
 */
package com.zenneto.request;

public class VideoInfoRequest {
    private String address;
    private String browser;
    private String browserVersion;
    private String content;
    private String forumsCode;
    /**
     * Width and height are ints, unlike the String sizes in InfoListVideo.
     */
    private int height;
    private String imagesField;
    private String operatingSystem;
    private String point;
    /**
     * Kept as an int, so fractions cannot be sent.
     */
    private int second;
    private long siteID;
    private String videoUrl;
    private int width;

    public String getAddress() {
        return address;
    }

    public String getBrowser() {
        return browser;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public String getContent() {
        return content;
    }

    public String getForumsCode() {
        return forumsCode;
    }

    public int getHeight() {
        return height;
    }

    public String getImagesField() {
        return imagesField;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getPoint() {
        return point;
    }

    public int getSecond() {
        return second;
    }

    public long getSiteID() {
        return siteID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }
}
