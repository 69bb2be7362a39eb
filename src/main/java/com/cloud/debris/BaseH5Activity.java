package com.cloud.debris;

import android.text.TextUtils;
import android.webkit.WebSettings;

import com.cloud.mixed.abstracts.OnBridgeAbstract;
import com.cloud.mixed.abstracts.OnRegisterBridgeAbstract;
import com.cloud.mixed.annotations.HybridBridges;
import com.cloud.mixed.annotations.HybridLogicBridge;
import com.cloud.mixed.h5.H5WebView;
import com.cloud.mixed.h5.events.OnWebActivityListener;
import com.cloud.mixed.h5.events.OnWebCookieListener;
import com.cloud.objects.bases.BundleData;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the hybrid (H5) screens. The screen class names its JS bridges with @HybridBridges:
 * bindH5View gives the H5 view the basis bridge and this screen, then registers the basis bridge and
 * the bridge whose key the screen was started with.
 */
public class BaseH5Activity extends BasicFragmentActivity implements OnWebActivityListener, OnWebCookieListener {

    private H5WebView h5WebView;

    protected void bindH5View(H5WebView webView, String bridgeKey) {
        h5WebView = webView;
        List<OnRegisterBridgeAbstract> bridges = new ArrayList<>();
        OnBridgeAbstract basisBridge = null;
        HybridBridges hybridBridges = getClass().getAnnotation(HybridBridges.class);
        if (hybridBridges != null) {
            for (HybridLogicBridge logicBridge : hybridBridges.values()) {
                if (!logicBridge.isBasisBridge() && !TextUtils.equals(logicBridge.key(), bridgeKey)) {
                    continue;
                }
                OnRegisterBridgeAbstract bridge = newBridge(logicBridge.bridgeClass());
                if (bridge == null) {
                    continue;
                }
                if (logicBridge.isBasisBridge() && bridge instanceof OnBridgeAbstract) {
                    basisBridge = (OnBridgeAbstract) bridge;
                }
                bridges.add(bridge);
            }
        }
        webView.initialize(this, basisBridge, this);
        BundleData bundleData = new BundleData(getIntent());
        for (OnRegisterBridgeAbstract bridge : bridges) {
            bridge.registerBridges(webView);
            bridge.onWebInit(webView, bundleData);
        }
    }

    private OnRegisterBridgeAbstract newBridge(Class<?> bridgeClass) {
        try {
            Object bridge = bridgeClass.newInstance();
            return bridge instanceof OnRegisterBridgeAbstract ? (OnRegisterBridgeAbstract) bridge : null;
        } catch (InstantiationException | IllegalAccessException e) {
            Logger.error(e);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the page and the listener that holds this screen.
        if (h5WebView != null) {
            h5WebView.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onSettingModified(WebSettings settings) {
    }

    @Override
    public void onSettingModified(com.tencent.smtt.sdk.WebSettings settings) {
    }

    /** The page title once the page has one. */
    @Override
    public void onTitle(String title) {
    }

    /** Cookies to set for the page; none by default. */
    @Override
    public HashMap<String, String> onWebCookies() {
        return null;
    }
}
