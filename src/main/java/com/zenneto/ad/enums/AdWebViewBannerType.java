/*
 * Lists the ad kinds that web-view banner callbacks report.
 */
package com.zenneto.ad.enums;

public enum  AdWebViewBannerType {
    commonAd,
    tencentAd,
    ttAd,
    ttNativeAd,
    ampsAd;

}
