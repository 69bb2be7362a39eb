/*
 * Models one ad slot placed among forum posts: Gson fills the server fields (id, style, position,
 * post id, site, title, images, link, ad-union value and alt text), while the layout style and the
 * four SDK ad objects carry no @SerializedName and are set through setters. Every String getter
 * returns an empty string for null, so callers bind them without checks; the SDK object getters
 * return null until their setter has run. Each SDK keeps its own field, and setting one leaves the
 * others untouched.
 */
package com.zenneto.netdata.beans.talk;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.google.gson.annotations.SerializedName;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * 广告元素，穿插在帖子列表中
 */

public class AdvertisingItem {

    @SerializedName("AdId")
    private long advertisingId;
    /**
     * Read from the Style key, so getAdvertisingType returns the server's style value, not a
     * locally computed type.
     */
    @SerializedName("Style")
    private int advertisingType;
    /**
     * 在哔哔列表中的位置
     */
    @SerializedName("Position")
    private int position;
    @SerializedName("ID")
    private int postId;
    /**
     * Accepts either SiteId or SiteID; if both appear, Gson keeps whichever it reads last.
     */
    @SerializedName(value = "SiteId", alternate = {"SiteID"})
    private int siteId;
    @SerializedName("Title")
    private String title;
    /**
     * Kept as the single string sent under ImagesField; it is not split in this class.
     */
    @SerializedName("ImagesField")
    private String images;
    @SerializedName("Link")
    private String advertisingUrl;
    /**
     * Raw value read from AdUnionAndroid; getAdvertisingUnion gives an empty string when absent.
     */
    @SerializedName("AdUnionAndroid")
    private String advertisingUnion;
    /**
     * Filled from whichever of Alt or Tag appears; with both present, the one read last wins.
     */
    @SerializedName(value = "Alt", alternate = {"Tag"})
    private String alt;
    /**
     * 本地用来区别在哔哔列表原生样式的类型
     */
    private int layoutStyle;
    /**
     * The SDK ad objects start null and change only through their setters.
     */
    private TTFeedAd ttFeedAd;
    private TTNativeExpressAd ttNativeExpressAd;
    private TencentAdInfo tencentAdInfo;
    private AMPSNativeAdExpressInfo ampsNativeAdExpressInfo;

    public long getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(long advertisingId) {
        this.advertisingId = advertisingId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Null becomes an empty string so callers can bind the title without a null check.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images == null ? "" : images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAdvertisingUrl() {
        return advertisingUrl == null ? "" : advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    public int getAdvertisingType() {
        return advertisingType;
    }

    public void setAdvertisingType(int advertisingType) {
        this.advertisingType = advertisingType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getAdvertisingUnion() {
        return advertisingUnion == null ? "" : advertisingUnion;
    }

    public void setAdvertisingUnion(String advertisingUnion) {
        this.advertisingUnion = advertisingUnion;
    }

    public String getAlt() {
        return alt == null ? "" : alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }

    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public TencentAdInfo getTencentAdInfo() {
        return tencentAdInfo;
    }

    public void setTencentAdInfo(TencentAdInfo tencentAdInfo) {
        this.tencentAdInfo = tencentAdInfo;
    }

    public void setAmpsNativeAdExpressInfo(AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
        this.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo;
    }

    public AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
        return ampsNativeAdExpressInfo;
    }
}
