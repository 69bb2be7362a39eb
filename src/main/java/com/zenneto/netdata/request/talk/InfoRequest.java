package com.zenneto.netdata.request.talk;

public class InfoRequest {
    private String address;
    private String browser;
    private String browserVersion;
    private long communityId;
    private String content;
    private String forumsCode;
    private String imagesField;
    private int infoStyle;
    private String operatingSystem;
    private String point;
    private int siteID;
    private String tags;
    private String title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getImagesField() {
        return imagesField;
    }

    public void setImagesField(String imagesField) {
        this.imagesField = imagesField;
    }

    public int getInfoStyle() {
        return infoStyle;
    }

    public void setInfoStyle(int infoStyle) {
        this.infoStyle = infoStyle;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
