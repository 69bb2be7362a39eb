/*
 * Holds one ad entry: link, info type, ad id, alt text, union ad slot id and layout style, with a
 * getter and setter for each field.
 */
package com.zenneto.response;

/**
 * 信息广告
 */
public class InfoAd {
    /**
     * 跳转链接
     */
    private String Link;
    /**
     * 信息类型
     */
    private int InfoType;
    /**
     * 广告id
     */
    private long AdId;
    private String Alt;
    /**
     * 安卓联盟广告位id
     */
    private String AdUnionAndroid;
    /**
     * 广告样式
     */
    private int layoutStyle;


    /**
     * Turns null into "", so callers can call string methods on the result without a null check;
     * getAlt and getAdUnionAndroid do the same.
     */
    public String getLink() {
        return Link == null ? "" : Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public long getAdId() {
        return AdId;
    }

    public void setAdId(long adId) {
        AdId = adId;
    }

    public String getAlt() {
        return Alt == null ? "" : Alt;
    }

    public void setAlt(String alt) {
        Alt = alt;
    }

    public String getAdUnionAndroid() {
        return AdUnionAndroid == null ? "" : AdUnionAndroid;
    }

    public void setAdUnionAndroid(String adUnionAndroid) {
        AdUnionAndroid = adUnionAndroid;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset link prints as
        // null here, not as an empty string.
        return "InfoAd{" +
                "Link='" + Link + '\'' +
                ", InfoType=" + InfoType +
                ", AdId=" + AdId +
                ", Alt='" + Alt + '\'' +
                ", AdUnionAndroid='" + AdUnionAndroid + '\'' +
                ", layoutStyle=" + layoutStyle +
                '}';
    }
}
