/*
 * Result of the start-screen ad query: the ad space type, plus ad data and ad union data, each
 * null when the response left it out.
 */
package com.zenneto.netdata.beans.ad;

/**
 * 获取可用的开屏广告接口反回对象
 */

public class AppStartAdInfo {

    /**
     * A public field, readable directly or through getAdSpaceType; the field note lists its
     * values.
     */
    public int AdSpaceType;                //    1 int 广告位ID(国内站开屏广告位1,国际站开屏广告位3,闪屏广告联盟SPLASH,插屏广告联盟LETTERBOX)
    private AdData AdData;
    private AdUnionData AdUnionData;

    //getter
    public com.zenneto.netdata.beans.ad.AdData getAdData() {
        return AdData;
    }

    public int getAdSpaceType() {
        return AdSpaceType;
    }

    public AdUnionData getAdUnionData() {
        return AdUnionData;
    }

}
