/*
 * Provides the shared base for the shop web screens. It sets up a data-bound header and gives page
 * scripts a bridge object, registered under two names. Through the bridge, a script can open an
 * image viewer or ask for a new page. A new-page request is routed by URL: a URL that matches the
 * shop-list pattern opens the shop list screen, with its tab chosen from the query string. Any
 * other URL goes to the inherited web view launcher.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.WebviewLayoutBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewShopCommonActivity extends WebViewActivity {
    /**
     * Set only by this class's setLayout. A subclass that overrides setLayout with a plain
     * setContentView leaves it null.
     */
    private WebviewLayoutBinding binding;

    /**
     * Query value that marks the dynamic tab. getSearchType looks for it, and
     * WebViewShopListActivity appends it as type=dynamic.
     */
    protected final String DYNAMIC_TYPE = "dynamic";


    protected class JSBridge extends WebViewActivity.JSBridge {

        protected JSBridge() {
            super();
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {
            if (isActivityExist()) {
                startBrowserPicActivity(imgUrl);
            }
        }

        @Override
        @JavascriptInterface
        public void startNewWebView(String url, String title) {
            if (isActivityExist()) {
                // The qualified call reaches the activity's private two-argument router, not this
                // bridge method of the same name.
                WebViewShopCommonActivity.this.startNewWebViewActivity(url, title);
            }
        }

    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.webview_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.headTtv.setLeftViewText(getString(R.string.ch_left_arrow_font));
        binding.headTtv.setRightViewVisibility(View.GONE);

    }

    @Override
    protected void initJSBridge() {
        jsBridge = new JSBridge();
    }

    @Override
    protected void addJSBridge() {
        // The same bridge object is exposed under two global names, so pages that use either name
        // reach the same methods.
        webView.addJavascriptInterface(jsBridge, "WebviewJSBridge");// 添加js交互
        webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
    }

    private void startBrowserPicActivity(String imgUrl) {
        ActivityJump.startBrowserPicActivity(WebViewShopCommonActivity.this, imgUrl, 0, null);// 查看大图
    }

    private void startNewWebViewActivity(String url, String title) {
        // Null or empty URLs are dropped silently. Matching shop-list URLs open the list screen,
        // and every other URL goes to the inherited three-argument launcher.
        if (url != null && url.length() >= 1) {
            if (isShopListUrl(url)) {
                ActivityJump.startWebViewShopListActivity(this, url, getSearchType(url));// 商铺列表
            } else {
                startNewWebViewActivity(url, title, true);
            }
        }
    }

    protected void startEditActivity() {
        Intent intent = new Intent(this, EditActivity.class);
        // These extras choose the editor mode and pre-select the good_shop forum along with its
        // display name.
        intent.putExtra("enter_edit_type", 2);
        intent.putExtra("forum_code", "good_shop");
        intent.putExtra("forum_name", "好店");
        startActivity(intent);
        ActivityJump.startActivityFromBottom(this);
    }

    protected String getShopListUrl() {
        return HttpURLConfig.getInstance().getBusinessUrl() + "/business/haodian/shop.html";
    }

    /**
     * 打开商铺列表，根据url的参数搜索动态或店铺
     */
    private int getSearchType(String url) {
        // Example: a URL ending in shop.html?type=dynamic gives the param type=dynamic, which
        // contains dynamic, so 0 is returned. A URL with no query gives an empty string and 1.
        String param = getUrlParams(url);
        if (param.contains(DYNAMIC_TYPE)) {
            return 0;
        } else {
            return 1;
        }
    }


    protected String getUrlParams(String url) {
        if (null == url) {
            return "";
        }
        int index = url.indexOf("?");
        // A missing ? (index -1), or a ? at position 0, yields no parameters. For a?b=1 the result
        // is b=1. Any #fragment stays in the returned text.
        if (index <= 0) {
            return "";
        }
        return url.substring(index + 1, url.length());
    }

    protected boolean isShopListUrl(String url) {

        // The pattern is compiled on every call and must match the whole URL, ignoring case. It
        // needs http or https, a business host on the expected domain, an optional port, the
        // shop.html path, and an optional query or fragment.
        Pattern tmppattern =
                Pattern.compile(
                        "http(s)?://(\\w+\\.)?business([\\w.-]+)?\\.108sq\\.(cn|com|org)(:\\d+)?/business/haodian/shop\\.html([?#](\\S*))?",
                        Pattern.CASE_INSENSITIVE);
        Matcher matcher = tmppattern.matcher(url);
        boolean result = matcher.matches();
        return result;
    }

    @Override
    protected void loadGoUrl() {
        super.loadUrl();
    }

    @Override
    protected void setTitleText(String title) {
        // Guarded because binding stays null when a subclass's setLayout uses setContentView
        // instead.
        if (binding != null && binding.headTtv != null) {
            binding.headTtv.setTitle(title);
        }
    }


    private boolean isActivityExist() {
        return true;
    }

}
