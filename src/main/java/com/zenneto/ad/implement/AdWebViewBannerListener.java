/*
 * Callback base for web-view ad banners. Subclasses must handle click, show and close, each of
 * which receives the ad id, ad kind and log parameters.
 */
package com.zenneto.ad.implement;

import com.zenneto.ad.UnionAdAliLogParam;
import com.zenneto.ad.enums.AdWebViewBannerType;

/**
 *广告条回调类
 */
public abstract class AdWebViewBannerListener {

    public abstract void onAdClicked(String adId, AdWebViewBannerType adType, UnionAdAliLogParam aliLogParam);

    public abstract void onAdShow(String adId, AdWebViewBannerType adType, UnionAdAliLogParam aliLogParam);

    public abstract void onAdClosed(String adId, AdWebViewBannerType adType, UnionAdAliLogParam aliLogParam);

    /**
     * The height, render-failure and page-error hooks have empty bodies, so overriding them is
     * optional.
     */
    public void onHeightChange(String url, int newHeight) {
    }

    public void onRenderFail(String adID, AdWebViewBannerType adType) {
    }

    public void onAdWebViewError(String url) {
    }

}
