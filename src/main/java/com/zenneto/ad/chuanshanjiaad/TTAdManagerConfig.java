package com.zenneto.ad.chuanshanjiaad;

import com.zenneto.managers.AuditManager;
import com.zenneto.ui.activity.MyApplication;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle (TT) ad SDK once ads may be shown; the other ad SDKs wait for it
 * (AuditManager.isTTAdStarted).
 */
public class TTAdManagerConfig {

    public void init() {
        if (!AuditManager.getInstance().isCanShowAd()) {
            return;
        }
        TTAdSdk.init(MyApplication.getInstance().getApplicationContext(), new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName("示例应用")
                .allowShowNotify(true)
                .debug(false)
                .build());
        AuditManager.getInstance().setTTAdStarted();
    }
}
