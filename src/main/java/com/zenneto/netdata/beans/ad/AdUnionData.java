/*
 * Pairs an ad union id string for Android with the numeric id of its ad.
 */
package com.zenneto.netdata.beans.ad;

public class AdUnionData {
    private String AdUnionAndroid;  // 广告联盟ID
    private long AdId;

    public String getAdUnionAndroid() {
        return AdUnionAndroid;
    }

    public long getAdId() {
        return AdId;
    }
}
