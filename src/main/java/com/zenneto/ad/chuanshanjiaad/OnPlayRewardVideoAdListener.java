/*
 * Receives playback events of a reward video ad from TTAdHelper.playRewardVideoAd, each tagged
 * with the ad code id and the caller's extra string.
 */
package com.zenneto.ad.chuanshanjiaad;

public interface OnPlayRewardVideoAdListener {

    void onVideoComplete(String adCodeId, String extra);
    void onVideoError(String adCodeId, String extra);
    void onRewardVerify(String adCodeId, String extra);
    void onAdShow(String adCodeId, String extra);
    void onVideoBarClick(String adCodeId, String extra);
    void onVideoAdClosed(String adCodeId, String extra);
}
