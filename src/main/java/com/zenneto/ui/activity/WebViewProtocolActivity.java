/*
 * Standalone web view screen for a URL passed in the intent, with a themed header. The header's
 * left view and the back key both step back through the page history before closing the screen.
 * The chrome client drives a progress bar and sets the header title from the page, and the web
 * view client restarts the bar on each page load. A script bridge lets the page post a
 * "toFullMode" event bus message and then close this screen.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.WebviewProtocolLayoutBinding;
import com.zenneto.webview.WebViewUtil;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.ebus.EBus;

public class WebViewProtocolActivity extends Activity implements OnThemeViewClickListener {

    /**
     * Shown when the page reports an empty title.
     */
    private final String DEFAULT_TITLE = "无标题";
    private WebviewProtocolLayoutBinding binding;
    private String url;
    /**
     * Tracks the bar's progress. It is reset to 0 when a page starts and when loading completes.
     */
    private int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout();
        init();
    }

    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.webview_protocol_layout);
        // Header clicks go to onThemeViewClick.
        binding.headTtv.setOnThemeViewClickListener(this);
    }

    private void init() {
        // Null when the extra is missing.
        url = getIntent().getStringExtra("url");
        binding.webview.setWebViewClient(new MyWebViewClient());
        binding.webview.setWebChromeClient(new MyWebChromeClient());
        setWebSetting(binding.webview);
        // The bridge is added before loadUrl, so it is already there for the first page.
        binding.webview.addJavascriptInterface(new JSBridge(), "ZenneToJSBridge");
        binding.webview.loadUrl(url);
    }

    /**
     * 主页视图点击回调
     *
     * @param rootView   父视图
     * @param viewIndex  定义的索引
     * @param actionType 成员类型
     * @param viewValue  成员值
     */
    @Override
    public void onThemeViewClick(View rootView, int viewIndex, ActionType actionType, String viewValue) {
        // Only the left view is handled. Other action types are ignored.
        if (actionType == ActionType.leftView) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webview.canGoBack()) {// 如果有上级页面，回到上级页面
                binding.webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);

            binding.progressBar.setProgress(newProgress);
            progress = newProgress;
            // At 100 the bar is hidden and reset. Example: reports of 40 and then 100 show 40 and
            // then hide the bar.
            if (newProgress == 100) {
                resetProgressBar();
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (TextUtils.isEmpty(title)) {
                title = DEFAULT_TITLE;
            } else {
                // A non-empty title goes through WebViewUtil.getTitle before it is shown.
                title = WebViewUtil.getTitle(title);
            }
            binding.headTtv.setTitle(title);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Each new page makes the bar visible again from 0, which undoes the hide done at 100.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setProgress(0);
            progress = 0;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private void resetProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
        binding.progressBar.setProgress(0);
        progress = 0;
    }

    private void setWebSetting(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        //设置WebView是否支持执行JavaScript。
        webSetting.setJavaScriptEnabled(true);
        //允许定位
        webSetting.setGeolocationEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持JS打开新窗口
        //开启应用缓存
        webSetting.setAppCacheEnabled(true);
        //开启数据库存储
        webSetting.setDatabaseEnabled(true);
        // 设置可以使用localStorage
        webSetting.setDomStorageEnabled(true);

        //设置自适应屏幕
        //将图片调整到适合webview的大小
        webSetting.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSetting.setLoadWithOverviewMode(true);

        //设置缩放
        webSetting.setSupportZoom(true);// 支持缩放
        webSetting.setBuiltInZoomControls(true);

        //允许加载本地文件
        webSetting.setAllowFileAccess(true);

        // setDisplayZoomControls needs API level 11, so the call is guarded. Built-in zoom stays
        // on while the on-screen controls are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 隐藏缩放控件
            webSetting.setDisplayZoomControls(false);
        }

        //允许https页面加载http资源
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    private class JSBridge {
        @JavascriptInterface
        public void toFullMode() {
            // Posts on the event bus first and closes the screen afterwards.
            EBus.getInstance().post("toFullMode");
            // 通过Handler延后结束页面
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // The finish runs in a posted Runnable, after toFullMode has returned.
                    WebViewProtocolActivity.this.finish();
                }
            });
        }
    }
}
