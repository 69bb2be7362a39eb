/*
 * Callback for a reward video load, generic over the loaded ad type; it reports either the loaded
 * ad or an error code, with both ids each time.
 */
package com.zenneto.ad;

public interface OnLoadRewardVideoAdListener<T> {

    void onVideoAdLoaded(T ttRewardVideoAd, String adId, String adTXId);

    void onError(String adId, String adTXId, int code);
}
