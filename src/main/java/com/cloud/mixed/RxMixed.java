package com.cloud.mixed;

import com.cloud.mixed.events.OnWebViewBuildListener;

/**
 * 混合模式入口: holds the listener of the web view built last (its activity serves file
 * choosers and permission requests).
 */
public class RxMixed {

    private static RxMixed rxMixed;
    private OnWebViewBuildListener webViewListener;

    public static synchronized RxMixed getInstance() {
        if (rxMixed == null) {
            rxMixed = new RxMixed();
        }
        return rxMixed;
    }

    public OnWebViewBuildListener getWebViewListener() {
        return webViewListener;
    }

    public void setWebViewListener(OnWebViewBuildListener webViewListener) {
        this.webViewListener = webViewListener;
    }
}
