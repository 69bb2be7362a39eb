/*
 * Hands the KsAdSDK library its start-up configuration in one static call, built from fixed
 * settings and the caller's context.
 */
package com.zenneto.ad.ksad;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public final class KsSDKInitUtil {
    public static void initSDK(Context context) {
        // The configuration is rebuilt on each call, and the context is passed straight through to
        // KsAdSDK.init.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("示例应用")
                .showNotification(true)
                .debug(false)
                .build());
    }
}
