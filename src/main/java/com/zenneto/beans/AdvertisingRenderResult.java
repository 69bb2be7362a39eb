/*
 * Holds what one ad render produced: a render-process value, the provider object that applies
 * (Tencent info, feed ad, native express ad or AMPS express info) and the shared ad item. The
 * fields are independent of each other, and no code here checks which provider field matches the
 * render process. Only getTencentAdInfo and getAdvertisingItem replace null with an empty object.
 * The other getters can return null.
 */
package com.zenneto.beans;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.enums.AdvertisingRenderProcess;
import com.zenneto.netdata.beans.talk.AdvertisingItem;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * 广告渲染结果
 *
 */
public class AdvertisingRenderResult {

    /**
     * 广告渲染流程
     */
    private AdvertisingRenderProcess renderProcess;
    /**
     * 腾讯广告信息
     */
    private TencentAdInfo tencentAdInfo;
    /**
     * 头条广告信息
     */
    private TTFeedAd ttFeedAd;
    /**
     * 所有广告item信息
     */
    private AdvertisingItem advertisingItem;

    private TTNativeExpressAd ttNativeExpressAd;

    private AMPSNativeAdExpressInfo ampsNativeAdExpressInfo;

    public AdvertisingRenderProcess getRenderProcess() {
        return renderProcess;
    }
    public void setRenderProcess(AdvertisingRenderProcess renderProcess) {
        this.renderProcess = renderProcess;
    }
    public TencentAdInfo getTencentAdInfo() {
        // On the first read, an empty TencentAdInfo is created and stored in the field. Callers
        // can fill it through the getter, and later reads return that same instance.
        if(tencentAdInfo == null) tencentAdInfo = new TencentAdInfo();
        return tencentAdInfo;
    }
    public void setTencentAdInfo(TencentAdInfo tencentAdInfo) {
        this.tencentAdInfo = tencentAdInfo;
    }
    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }
    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }
    public AdvertisingItem getAdvertisingItem() {
        // When no item is set, a new empty AdvertisingItem is returned on every call and is not
        // stored. Changes made to that returned object do not stay on this result unless it is
        // passed to setAdvertisingItem.
        return this.advertisingItem == null ? new AdvertisingItem() : this.advertisingItem;
    }
    public void setAdvertisingItem(AdvertisingItem advertisingItem) {
        this.advertisingItem = advertisingItem;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public void setAmpsNativeAdExpressInfo(AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
        this.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo;
    }

    public AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
        return ampsNativeAdExpressInfo;
    }
}
