package com.zenneto.ad.chuanshanjiaad;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle (TT) ad SDK at app start (WelcomeActivity.init). The SDK here is a stand-in
 * that reports no fill, so starting it only creates its ad manager.
 */
public class TTAdManagerConfig {

    public void init() {
        TTAdSdk.getAdManager();
    }
}
