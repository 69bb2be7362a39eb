/*
 * Mutable state for one reward video load: its load status, the ad object from either the
 * ByteDance (TTRewardVideoAd) or Tencent (RewardVideoAD) SDK, whether to play it as soon as it
 * loads, the same four ids RewardVideoAdInfo carries, and an int for which union supplied the ad.
 */
package com.zenneto.ad;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenneto.enums.LoadStatusType;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class RewardVideoLoadData {

    /**
     * Null until setLoadState is called, as an enum field has no other default.
     */
    private LoadStatusType loadState;

    /**
     * The two SDK ad fields are independent; nothing here clears one when the other is set.
     */
    private TTRewardVideoAd ttRewardVideoAd;

    private RewardVideoAD tencentRewardVideoAd;

    private boolean isAutoPlay;

    private String adId;

    private String signInCode;

    private String adTXId;

    private String id;

    /**
     * Plain int with no range check here; it holds whatever value the caller assigns.
     */
    private int currentUnionType;

    public LoadStatusType getLoadState() {
        return loadState;
    }

    public void setLoadState(LoadStatusType loadState) {
        this.loadState = loadState;
    }

    public TTRewardVideoAd getTtRewardVideoAd() {
        return ttRewardVideoAd;
    }

    public void setTtRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        this.ttRewardVideoAd = ttRewardVideoAd;
    }

    public RewardVideoAD getTencentRewardVideoAd() {
        return tencentRewardVideoAd;
    }

    public void setTencentRewardVideoAd(RewardVideoAD tencentRewardVideoAd) {
        this.tencentRewardVideoAd = tencentRewardVideoAd;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setSignInCode(String signInCode) {
        this.signInCode = signInCode;
    }

    public String getSignInCode() {
        return signInCode;
    }

    public void setAdTXId(String adTXId) {
        this.adTXId = adTXId;
    }

    public String getAdTXId() {
        return adTXId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCurrentUnionType(int currentUnionType) {
        this.currentUnionType = currentUnionType;
    }

    public int getCurrentUnionType() {
        return currentUnionType;
    }
}
