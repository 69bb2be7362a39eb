package com.zenneto.netdata.request.talk;

public class VideoInfoRequest {
    private String address;
    private long communityId;
    private String content;
    private String forumsCode;
    private String point;
    private String browser;
    private String browserVersion;
    private int height;
    private String imagesField;
    private String operatingSystem;
    private long second;
    private int siteID;
    private String videoUrl;
    private int width;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getForumsCode() {
        return forumsCode;
    }

    public void setForumsCode(String forumsCode) {
        this.forumsCode = forumsCode;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public int getHeight() {
        return height;
    }

    public String getImagesField() {
        return imagesField;
    }

    public void setImagesField(String imagesField) {
        this.imagesField = imagesField;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public long getSecond() {
        return second;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }
}
