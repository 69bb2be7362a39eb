// Stand-in for the unserved Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No ad is ever filled, every request reports its error callback on the main thread so the app's own
 * fallback runs.
 */
public class TTAdManager {
    static final int NO_FILL = 20001;
    static final String NO_FILL_MSG = "no fill";

    public TTAdNative createAdNative(Context context) {
        return new NoFill();
    }

    private static class NoFill implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            main.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MSG)));
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            main.post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            main.post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
            main.post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            main.post(() -> listener.onError(NO_FILL, NO_FILL_MSG));
        }
    }
}
