/*
 * Carries the content of one share: the platform, two channel fields, a detail link, title,
 * description, content type, logo and image addresses, an arbitrary extras object, and an id that
 * tells one share apart from another. Every string getter except getInfoId maps null to "", so
 * callers can use those values without null checks. The class only stores values; it performs no
 * validation or conversion.
 */
package com.cloud.chsocial.beans;

public class SocailShareInfo {
    /**
     * 需要授权的平台
     */
    private String platformName;
    /**
     * 缓存渠道信息
     */
    private String channel;


    /**
     * 分享内容详情地址
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * 分享说明
     */
    private String describe;

    /**
     * 分享内容类型
     */
    private int shareType;

    /**
     * 分享图标
     */
    private String logoImage;

    /**
     * 分享图片地址
     */
    private String imageUrl;
    /**
     * 分享渠道
     */
    private String shareChannel;

    /**
     * 保存额外的Data值
     */
    private Object extras;
    /**
     * 分享信息的ID，主要是用来区分是否是同一个分享信息
     */
    private String infoId;

    public String getPlatformName() {
        return platformName == null ? "" : platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getShareChannel() {
        return shareChannel == null ? "" : shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Defaults to 0 until it is set.
     */
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getLogoImage() {
        return logoImage == null ? "" : logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getChannel() { return channel == null ? "" : channel; }

    public void setChannel(String channel) {this.channel = channel; }

    /**
     * When extras is null, each call returns a new Object, so the result is never null, but two
     * calls do not return the same instance.
     */
    public Object getExtras() {return extras == null ? new Object() : extras; }

    public void setExtras(Object extras) { this.extras = extras; }

    public void setInfoId(String infoId) { this.infoId = infoId; }

    /**
     * Unlike the other string getters, this one can return null when no id has been set.
     */
    public String getInfoId() {
        return infoId;
    }
}
