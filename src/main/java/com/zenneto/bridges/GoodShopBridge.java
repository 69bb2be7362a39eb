/*
 * Declares a bridge whose registerBridges hook registers nothing with the web view.
 */
package com.zenneto.bridges;

import com.cloud.mixed.abstracts.OnRegisterBridgeAbstract;
import com.cloud.mixed.h5.H5WebView;

public class GoodShopBridge extends OnRegisterBridgeAbstract {

    @Override
    public void registerBridges(H5WebView webView) {
    }
}
