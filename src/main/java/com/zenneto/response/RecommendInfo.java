/*
 * Describes one recommended feed item: its id, title, counts, tag, images, link, info type,
 * recommendation and site ids, ad id, ad-union content, and the poster's name and id. Most display
 * fields have setters so code can build or adjust an entry, while the two counts, IsMoreImages,
 * RecID and the user fields are read-only.
 */
package com.zenneto.response;

/**
 * 推荐信息Bean
 */
public class RecommendInfo {

    /**
     * 推荐ID
     */
    private String ID;

    /**
     * 信息标题
     */
    private String Title;

    /**
     * 评论数
     */
    private int CommentCount;

    /**
     * 浏览次数
     */
    private int BrowserCount;

    /**
     * 标签
     */
    private String Tag;

    /**
     * 是否多图片
     */
    private boolean IsMoreImages;

    /**
     * 图片地址
     */
    private String ImagesField;

    /**
     * 链接
     */
    private String Link;

    /**
     * 信息类型（是否有视频，0为无视频，1为有视频）
     */
    private int InfoType;

    /**
     * 推荐记录ID
     */
    private long RecID;

    /**
     * 站点ID
     */
    private int SiteID;

    /**
     * 广告对应id
     */
    private long AdId;

    /**
     * 广告联盟广告，直接显示此内容
     */
    private String AdUnionAndroid;

    /**
     * The poster's name and id have getters only.
     */
    private String UserName;

    private int UserId;

    public String getUserName() {
        return UserName;
    }

    public int getUserId() {
        return UserId;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this.ID is needed to assign the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public int getSiteID() {
        return SiteID;
    }

    /**
     * The other setters use lower-camel parameter names, so they assign the capitalized field
     * without this.
     */
    public void setSiteID(int siteID) {
        SiteID = siteID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public void setImagesField(String imagesField) {
        ImagesField = imagesField;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    /**
     * The accessor is named isIsMoreImages because the boolean field itself already starts with
     * Is.
     */
    public boolean isIsMoreImages() {
        return IsMoreImages;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getLink() {
        return Link;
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

    /**
     * AdId is a long here while RecommendAdInfo uses an int, so copying from that class widens
     * without loss, but copying back into an int may overflow.
     */
    public void setAdId(long adId) {
        AdId = adId;
    }

    public int getBrowserCount() {
        return BrowserCount;
    }

    /**
     * RecID is a long kept apart from the String ID, and it has no setter.
     */
    public long getRecID() {
        return RecID;
    }

    public String getAdUnionAndroid() {
        return AdUnionAndroid;
    }

    public void setAdUnionAndroid(String adUnionAndroid) {
        AdUnionAndroid = adUnionAndroid;
    }
}
