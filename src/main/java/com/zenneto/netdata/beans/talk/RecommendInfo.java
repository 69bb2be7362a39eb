package com.zenneto.netdata.beans.talk;

import com.zenneto.ad.tencentad.TencentAdInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

public class RecommendInfo {
    private long AdId;
    private String AdUnionAndroid;
    private String ID;
    private String ImagesField;
    private String Link;
    private int SiteID;
    private String Tag;
    private String Title;
    private AMPSNativeAdExpressInfo AmpsNativeAdExpressInfo;
    private int BrowserCount;
    private int CommentCount;
    private int InfoType;
    private Long RecID;
    private TTFeedAd TTFeedAd;
    private TencentAdInfo TencentAdInfo;
    private TopCommentInfo TopCommentInfo;
    private TTNativeExpressAd TtNativeExpressAd;
    private String UserName;
    private boolean ImportAd;
    private boolean IsMoreImages;

    public long getAdId() {
        return AdId;
    }

    public void setAdId(long adId) {
        AdId = adId;
    }

    public String getAdUnionAndroid() {
        return AdUnionAndroid;
    }

    public void setAdUnionAndroid(String adUnionAndroid) {
        AdUnionAndroid = adUnionAndroid;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public void setImagesField(String imagesField) {
        ImagesField = imagesField;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setSiteID(int siteID) {
        SiteID = siteID;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
        return AmpsNativeAdExpressInfo;
    }

    public void setAmpsNativeAdExpressInfo(AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
        AmpsNativeAdExpressInfo = ampsNativeAdExpressInfo;
    }

    public int getBrowserCount() {
        return BrowserCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public Long getRecID() {
        return RecID;
    }

    public TTFeedAd getTTFeedAd() {
        return TTFeedAd;
    }

    public void setTTFeedAd(TTFeedAd ttFeedAd) {
        TTFeedAd = ttFeedAd;
    }

    public TencentAdInfo getTencentAdInfo() {
        return TencentAdInfo;
    }

    public void setTencentAdInfo(TencentAdInfo tencentAdInfo) {
        TencentAdInfo = tencentAdInfo;
    }

    public TopCommentInfo getTopCommentInfo() {
        return TopCommentInfo;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return TtNativeExpressAd;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        TtNativeExpressAd = ttNativeExpressAd;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isImportAd() {
        return ImportAd;
    }

    public boolean isIsMoreImages() {
        return IsMoreImages;
    }
}
