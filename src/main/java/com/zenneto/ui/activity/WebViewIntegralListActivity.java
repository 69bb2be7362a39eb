/*
 * A local-HTML web view screen whose script bridge adds a login call. On the login-success event
 * it dispatches window.bridgeEvent on the document, so the page can react to the login.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenneto.login.LoginManager;
import com.cloud.ebus.SubscribeEBus;

public class WebViewIntegralListActivity extends WebViewLocalHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initJSBridge() {
        // Replaces the parent's bridge with this subclass, so pages can also call toLogin.
        jsBridge = new JSBridge();
    }

    @Override
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void loginSuccessCallBack() {
        super.loginSuccessCallBack();
        if (webView != null) {
            // Sent only while the web view exists.
            webView.loadUrl("javascript:(document.dispatchEvent(window.bridgeEvent));");
        }
    }

    protected class JSBridge extends WebViewActivity.JSBridge {

        protected JSBridge() {
            super();
        }

        @JavascriptInterface
        public void toLogin() {
            if (WebViewIntegralListActivity.this != null) {
                // Starts the login flow with this activity as the context.
                LoginManager.getInstance().login(WebViewIntegralListActivity.this);
            }
        }
    }
}
