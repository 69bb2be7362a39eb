/*
 * Adds the state of one reward video playback to RewardVideoAdInfo. It holds flags for closing,
 * loading and play completion plus one int value, each written through its own setter. The fields
 * are package-private, so code in this package reads them directly.
 */
package com.zenneto.ad.chuanshanjiaad;

import com.zenneto.ad.RewardVideoAdInfo;

public class PlayRewardVideoCallbackInfo extends RewardVideoAdInfo {

    boolean isCloseVideoAd;
    boolean isLoadComplete;
    boolean isPlayComplete;
    int extend;

    public PlayRewardVideoCallbackInfo() {

    }

    public void setPlayComplete(boolean playComplete) {
        isPlayComplete = playComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        isLoadComplete = loadComplete;
    }

    public void setCloseVideoAd(boolean closeVideoAd) {
        isCloseVideoAd = closeVideoAd;
    }

    public void setExtent(int extent) {
        extend = extent;
    }


}
