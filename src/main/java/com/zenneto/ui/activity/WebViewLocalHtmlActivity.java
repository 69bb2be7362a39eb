/*
 * Web view screen that loads a page from a named local bundle when one is given and it resolves to
 * a URL. Otherwise it falls back to the parent's URL loading. The query string of the inherited
 * url is appended to the local URL. Non-release builds show the bundle version stored in shared
 * preferences, and the script bridge is exposed under two names.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.Configure;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.ui.R;
import com.cloud.objects.utils.SharedPrefUtils;

public class WebViewLocalHtmlActivity extends WebViewActivity {

    protected String bundleName;
    private TextView tvBundeVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bundleName = getStringBundle("bundle_name");
        super.onCreate(savedInstanceState);
        setDebugBundleVersion();
    }

    /**
     * 非线上版本显示插件版本
     */
    private void setDebugBundleVersion() {
        if (Configure.getInstance().isReleaseVersion()) {
            return;
        }

        tvBundeVer = (TextView)findViewById(R.id.bundle_ver);
        // The version is read under BUNDLE_PRE_NAME followed by the bundle name.
        String ver = SharedPrefUtils.getPrefString(this, BundleConstant.BUNDLE_PRE_NAME + bundleName);
        tvBundeVer.setText(String.format("插件版本：%s", ver));
        tvBundeVer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void addJSBridge() {
        webView.addJavascriptInterface(jsBridge, "WebviewJSBridge");
        // The same bridge object is registered under both names, so a page using either name
        // reaches it.
        webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
    }

    @Override
    protected void loadUrl() {
        if (TextUtils.isEmpty(bundleName)) {
            super.loadUrl();
        } else {
            // If the bundle yields an empty URL, loading falls back to the inherited path.
            String localUrl = BundleUtils.getInstance(bundleName).getPlugUrl("", PlugAccessType.main);
            if (TextUtils.isEmpty(localUrl)) {
                super.loadUrl();
            } else {
                webView.loadUrl(getUrlWithParams(localUrl));
            }
        }
    }

    private String getUrlWithParams(String localUrl) {
        if (url == null) {
            return localUrl;
        }

        // Example: url "page?id=3" and localUrl "index.html" give "index.html?id=3". A url without
        // "?" leaves localUrl unchanged.
        int i = url.indexOf("?");
        if (i < 0) {
            return localUrl;
        }

        localUrl += url.substring(i);
        return localUrl;
    }

    @Override
    protected void loadGoUrl() {
        // Loading the go URL takes the same bundle-first path as loadUrl.
        loadUrl();
    }

    @Override
    protected String getLogPageName() {
        if (isMyCommodityPage()) {
            // The my-items bundle is logged under its own page name. Every other page uses the
            // parent's name.
            return "MyStuff";
        }
        return super.getLogPageName();
    }

    private boolean isMyCommodityPage() {
        return bundleName != null && bundleName.equals(BundleConstant.KEY_MY_ITEMS);
    }
}
