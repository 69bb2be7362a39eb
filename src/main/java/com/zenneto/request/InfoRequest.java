/*
 * Holds the fields of a text post request: place, browser and operating system, content, forum
 * code, images, point, site id, tags and title. Fields are private with getters only, so the class
 * itself gives no way to set them.
 */
package com.zenneto.request;

public class InfoRequest {
    private String address;
    private String browser;
    private String browserVersion;
    private String content;
    private String forumsCode;
    /**
     * One String, not a list, carries the images.
     */
    private String imagesField;
    private String operatingSystem;
    private String point;
    private long siteID;
    private String tags;
    private String title;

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

    public String getImagesField() {
        return imagesField;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getPoint() {
        return point;
    }

    public long getSiteID() {
        return siteID;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }
}
