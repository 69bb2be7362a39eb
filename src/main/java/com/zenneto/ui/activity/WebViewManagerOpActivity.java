/*
 * Web view screen that reads the "manager_op_info" string from the intent extras and gives it to
 * the page through a bridge method. The bridge is registered under two names. Loading the go URL
 * uses the parent's plain loadUrl.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

public class WebViewManagerOpActivity extends WebViewActivity {

    private String managerOpInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            managerOpInfo = bundle.getString("manager_op_info");
        }
    }

    @Override
    protected void initJSBridge() {
        jsBridge = new JSBridge();
    }

    @Override
    protected void addJSBridge() {
        webView.addJavascriptInterface(jsBridge, "WebviewJSBridge");
        // The same bridge object is registered under both names.
        webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
    }

    @Override
    protected void loadGoUrl() {
        super.loadUrl();
    }

    protected class JSBridge extends WebViewActivity.JSBridge {

        protected JSBridge() {
            super();
        }

        @JavascriptInterface
        public String getManageOperateInfo() {
            // When the extra was absent the page gets an empty string, never null.
            if (WebViewManagerOpActivity.this != null && WebViewManagerOpActivity.this.managerOpInfo != null) {
                return WebViewManagerOpActivity.this.managerOpInfo;
            }
            return "";
        }
    }
}
