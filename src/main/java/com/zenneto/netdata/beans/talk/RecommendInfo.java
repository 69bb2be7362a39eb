package com.zenneto.netdata.beans.talk;

import com.zenneto.ad.tencentad.TencentAdInfo;

public class RecommendInfo {
    private long AdId;
    private String AdUnionAndroid;
    private String AmpsNativeAdExpressInfo;
    private int BrowserCount;
    private int CommentCount;
    private String ID;
    private String ImagesField;
    private int InfoType;
    private String Link;
    private Long RecID;
    private String TTFeedAd;
    private String Tag;
    private TencentAdInfo TencentAdInfo;
    private String Title;
    private TopCommentInfo TopCommentInfo;
    private String TtNativeExpressAd;
    private CharSequence UserName;
    private boolean ImportAd;
    private boolean IsMoreImages;

    public long getAdId() {
        return AdId;
    }

    public String getAdUnionAndroid() {
        return AdUnionAndroid;
    }

    public String getAmpsNativeAdExpressInfo() {
        return AmpsNativeAdExpressInfo;
    }

    public int getBrowserCount() {
        return BrowserCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getID() {
        return ID;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public String getLink() {
        return Link;
    }

    public Long getRecID() {
        return RecID;
    }

    public String getTTFeedAd() {
        return TTFeedAd;
    }

    public String getTag() {
        return Tag;
    }

    public TencentAdInfo getTencentAdInfo() {
        return TencentAdInfo;
    }

    public void setTencentAdInfo(TencentAdInfo tencentAdInfo) {
        TencentAdInfo = tencentAdInfo;
    }

    public String getTitle() {
        return Title;
    }

    public TopCommentInfo getTopCommentInfo() {
        return TopCommentInfo;
    }

    public String getTtNativeExpressAd() {
        return TtNativeExpressAd;
    }

    public CharSequence getUserName() {
        return UserName;
    }

    public boolean isImportAd() {
        return ImportAd;
    }

    public boolean isIsMoreImages() {
        return IsMoreImages;
    }
}
