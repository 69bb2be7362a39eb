/*
 * Describes one recommended advertisement slot: id, style, position, tag, title, link, site id, ad
 * id, image path and an ad-union payload, all read-only.
 */
package com.zenneto.response;

/**
 * 推荐广告信息Bean
 */
public class RecommendAdInfo {

    /**
     * 推荐ID
     */
    private String ID;

    /**
     * 类型
     */
    private int Style;

    /**
     * 位置
     */
    private int Position;

    /**
     * 标签
     */
    private String Tag;

    /**
     * 信息标题
     */
    private String Title;

    /**
     * 链接
     */
    private String Link;

    /**
     * 站点ID
     */
    private int SiteID;

    /**
     * 广告对应id
     */
    private int AdId;

    /**
     * 图片地址
     */
    private String ImagesField;

    /**
     * 广告联盟广告，直接显示此内容
     */
    private String AdUnionAndroid;

    public String getID() {
        return ID;
    }

    /**
     * Style and Position are raw ints, and this class defines no codes for their values.
     */
    public int getStyle() {
        return Style;
    }

    public int getPosition() {
        return Position;
    }

    public String getTag() {
        return Tag;
    }

    public String getTitle() {
        return Title;
    }

    public String getLink() {
        return Link;
    }

    /**
     * AdId is an int here but a long in RecommendInfo, so copying a value from there into this
     * type can lose range.
     */
    public int getAdId() {
        return AdId;
    }

    public int getSiteID() {
        return SiteID;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public String getAdUnionAndroid() {
        return AdUnionAndroid;
    }

}
