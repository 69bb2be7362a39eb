/*
 * Collects the parameters for logging an event on a partner network ad: ids, title, text, link,
 * image URLs, a union sign, a list position, an event name and free-form extras. The constructors
 * fill it from a TencentAdInfo (union sign 1), from a ByteDance TTNativeAd (union sign 2), or from
 * raw ids and a sign; everything else is set later through the setters.
 */
package com.zenneto.ad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.cloud.objects.ObjectJudge;

import java.util.HashMap;
import java.util.List;

/**
 * 联合广告埋点参数
 */
public class UnionAdAliLogParam {

    private long adId;

    private String unionAdId;

    private String title;

    private String content;

    private String url;

    private String imageUrl;

    private HashMap<String,String> extra;

    private String eventName;

    /**
     * 联合类型
     * 1 腾讯
     * 2 头条
     */
    private int unionSign;

    /**
     * 广告位置
     * 2 列表
     */
    private int position;

    public UnionAdAliLogParam(){}

    public UnionAdAliLogParam(TencentAdInfo info){
        // A null info leaves every field at its default, unionSign included, so it stays 0 instead
        // of 1.
        if (info != null){
            this.adId = info.getAdId();
            this.unionAdId = info.getUnionAdId();
            this.title = info.getTitle();
            this.content = info.getContent();
            this.url = info.getUrl();
            this.imageUrl = info.getImageUrl();
            unionSign = 1;
        }
    }

    public UnionAdAliLogParam(long adId, String unionAdId, int unionSign){
        this.adId = adId;
        this.unionAdId = unionAdId;
        this.unionSign = unionSign;
    }

    public UnionAdAliLogParam(TTNativeAd nativeAd, long adId, String id){
        if (nativeAd != null){
            this.title = nativeAd.getTitle();
            this.content = nativeAd.getDescription();
            this.imageUrl = getImageUrl(nativeAd);
        }
        // The ids and union sign are set even when nativeAd is null; only title, content and image
        // URL depend on it.
        this.adId = adId;
        this.unionAdId = id;
        unionSign = 2;
    }

    /**
     * Joins all non-empty image URLs with '&', so URLs a and b give "a&b"; it returns null for a
     * null or empty list and an empty string when every URL is empty.
     */
    private String getImageUrl(TTNativeAd nativeAd){
        List<TTImage> imageList = nativeAd.getImageList();
        if (ObjectJudge.isNullOrEmpty(imageList)){
            return null;
        }else {
            StringBuilder stringBuilder = new StringBuilder();
            for (TTImage image:imageList){
                if (!TextUtils.isEmpty(image.getImageUrl())) {
                    stringBuilder.append(image.getImageUrl());
                    stringBuilder.append("&");
                }
            }
            // Drops the trailing '&' the loop leaves behind; the length check skips this when no
            // URL was appended.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getUnionAdId() {
        return unionAdId;
    }

    public void setUnionAdId(String unionAdId) {
        this.unionAdId = unionAdId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getUnionSign() {
        return unionSign;
    }

    public void setUnionSign(int unionSign) {
        this.unionSign = unionSign;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Shortcut that sets position to 2, the list position.
     */
    public void setListPosition(){
        this.position = 2;
    }

    public void setPosition(int position){
        this.position = position;
    }

    /**
     * Null or empty keys are ignored. The map is created on first use, so getExtra returns null
     * until a key is added, and a repeated key overwrites the earlier value.
     */
    public void addExtra(String key, String value){
        if (TextUtils.isEmpty(key)){
            return;
        }

        if (extra == null){
            extra = new HashMap<>();
        }
        extra.put(key, value);
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setEventName(String eventName){
        this.eventName = eventName;
    }

    public String getEventName(){
        return eventName;
    }

}
