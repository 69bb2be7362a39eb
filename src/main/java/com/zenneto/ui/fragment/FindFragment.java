/*
 * Hosts the discover screen as a web page loaded from the configured gateway URL plus a fixed
 * path, and links it to native navigation, login and MainActivity's treasure box. WebView
 * callbacks record load errors in isWebLoadError, and onPageFinished posts a success or failure
 * message to mHandler, which switches between the web view and the error layer. A JavaScript
 * bridge lets the page ask for login, the error layer or the nearby screen, and lets it ask
 * whether this screen is showing. That answer comes from the hidden-state and resume flags, and
 * every resume after the first load asks the page to refresh through a JavaScript call.
 */
package com.zenneto.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.login.LoginManager;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.NearActivity;
import com.zenneto.ui.view.MyWebView;
import com.zenneto.utils.TitleBarUtil;
import com.zenneto.utils.Utility;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;

/**
 * 发现页面展示里信息，是通过网页的方式加载
 */
public class FindFragment extends StatisticsBaseFragment {

    private static final String TAG = "FindFragment";
    private static final boolean DEBUG = false;

    /**
     * Created lazily on the first scroll event and reused for later title-bar updates.
     */
    private TitleBarUtil titleBarUtil;

    /**
     * Set to !hidden in onHiddenChanged only, so it stays false until the first hide or show
     * change; the bridge's isVisible combines it with isResume.
     */
    private boolean isVisible;
    /**
     * 是否在界面上
     */
    private boolean isResume;
    /**
     * 发现webview
     */
    private MyWebView findWebView;
    /**
     * 加载错误提醒层
     */
    private RelativeLayout loadErrorRl;
    /**
     * 加载失败重新连接
     */
    private Button reloadButton;
    /**
     * webview内容加载成功才显示
     */
    private static final int WEBVIEW_LOAD_SUCCESS = 17;
    /**
     * 加载失败
     */
    private static final int WEBVIEW_LOAD_FAILED = 16;
    /**
     * 网页请求展示错误提示
     */
    private static final int WEBVIEW_SHOW_ERROR_TIP = 20;
    /**
     * 登录后是否重新加载页面
     */
    private boolean isReloadUrlAfterLogin = true;
    /**
     * webview是否加载错误
     */
    private boolean isWebLoadError;

    /**
     * 第一次加载页面的时候，不需要在页面回来时调用网页的taskCenterRefreshData
     *
     * 此字段保证只在{@link FindFragment#onResume()}再次调用时，去调用taskCenterRefreshData，
     * 而不是页面首次加载之后就立即调用
     */
    private boolean isResumeFisrtLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initWebViewSettings, because the settings are applied to
        // findWebView, which initView looks up.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        initView(view);
        initWebViewSettings();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page load waits until the view hierarchy exists and the web view is fully
        // configured.
        loadWebUrl();
    }

    private void initView(View view) {
        loadErrorRl = (RelativeLayout) view.findViewById(R.id.ly_tip);
        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(onClickListener);
        findWebView = (MyWebView) view.findViewById(R.id.findWebView);
        findWebView.setOnScrollListener(new MyWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                webViewOnScrollView();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;

        // Skipped on the first resume after creation or after reloadUrl, since a freshly loaded
        // page needs no refresh; on later resumes the page's taskCenterRefreshData function is
        // called.
        if (!isResumeFisrtLoad) { // 每次页面由后台进入前台
            findWebView.loadUrl("javascript:taskCenterRefreshData();");
        }
        isResumeFisrtLoad = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private void initWebViewSettings() {
        // 替换User Agent
        WebViewUtil.getInstance().customUserAgent(findWebView);
        // 设置WebView属性
        WebSettings webSettings = findWebView.getSettings();
        // Every load goes to the network, so reload and updateCity always fetch fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不缓存

        webSettings.setJavaScriptEnabled(true); // 开启js交互
        webSettings.setDomStorageEnabled(true); // 开启domStorage缓存功能
        webSettings.setAllowFileAccess(true); // 允许访问文件

        // Mixed Content，启动https可以同时加载http资源。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findWebView.getSettings() // 开启混合模式
                    .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        findWebView.setWebViewClient(new MyWebViewClient()); // 注册WebViewClient
        // The page reaches the JSBridge below under the name ZenneToJSBridge.
        findWebView.setWebChromeClient(new MyWebChromeClient()); // 注册WebChrome
        // 注册JSBridge
        findWebView.addJavascriptInterface(new JSBridge(), "ZenneToJSBridge");

        // 注册Debug Plugin
        initWebDebug();
    }

    /**
     * 开启webView调试
     */
    private void initWebDebug() {
        // Content debugging is a process-wide static switch and needs API 19, so it is guarded
        // twice.
        if (WebViewUtil.enableDebug()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MyWebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * 跳转页面
     */
    private void overrideUrl(String url) {
        Utility.overrideUrl(url, getActivity());
    }

    /**
     * Message.obtain takes a pooled message; obj is set only when non-null. Bridge calls and
     * WebView callbacks both route view changes through mHandler instead of touching views
     * directly.
     */
    private void sendMessage(int msgId, Object obj) {
        Message msg = Message.obtain();
        msg.what = msgId;
        if (obj != null) {
            msg.obj = obj;
        }
        mHandler.sendMessage(msg);
    }

    private void toLogin(boolean isreloadurl) {
        // Remembered until login() runs: false keeps the page as it is after login, and login()
        // then resets the flag to true.
        isReloadUrlAfterLogin = isreloadurl;
        LoginManager.getInstance().login(getActivity());
    }

    private void loadWebUrl() {
        try {
            String url = HttpURLConfig.getInstance().getGWebUrl() + "/citysvc/main";
            findWebView.loadUrl(url);
        } catch (Exception e) {
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Failure from onPageFinished and the page's own error request both end in the error
            // layer; only success shows the web view.
            switch (msg.what) {
                case WEBVIEW_LOAD_SUCCESS:
                    showFindWebView();
                    break;
                case WEBVIEW_LOAD_FAILED:
                    showLoadErrorTip();
                    break;
                case WEBVIEW_SHOW_ERROR_TIP:
                    debugLog("WEBVIEW_SHOW_ERROR_TIP");
                    showLoadErrorTip();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Besides reloading, the reload button restarts MainActivity's treasure box when the
            // fragment is still attached.
            if (id == R.id.btn_reload) {
                reloadUrl();  // 重新加载页面
                if (getActivity() != null) { // 重新启动宝箱
                    ((MainActivity) getActivity()).startTreasureBox();
                }
            }
        }
    };

    public void reloadUrl() {
        // After a successful previous load the web view is shown at once; after a failure the
        // error layer stays until onPageFinished reports the new result.
        if (!isWebLoadError) {
            showFindWebView();
        }
        // Cleared before reload so only errors from this load count, and isResumeFisrtLoad is set
        // so the next onResume does not call the refresh function.
        isWebLoadError = false;
        findWebView.reload();
        isResumeFisrtLoad = true;
    }

    /**
     * The show and hide helpers keep the web view and the error layer from being visible together.
     */
    private void showFindWebView() {
        if (findWebView.getVisibility() == View.GONE) {
            findWebView.setVisibility(View.VISIBLE);
        }
        hideLoadErrorTip();
    }

    private void hideFindWebView() {
        if (findWebView.getVisibility() == View.VISIBLE) {
            findWebView.setVisibility(View.GONE);
        }
    }

    private void showLoadErrorTip() {
        if (loadErrorRl.getVisibility() == View.GONE) {
            loadErrorRl.setVisibility(View.VISIBLE);
        }
        hideFindWebView();
    }

    private void hideLoadErrorTip() {
        if (loadErrorRl.getVisibility() == View.VISIBLE) {
            loadErrorRl.setVisibility(View.GONE);
        }
    }

    /**
     * 登录成功回调函数
     */
    public void login() {
        // Reloads unless the page asked for toLogin(false), then restores the default so a later
        // login from elsewhere reloads again.
        if (isReloadUrlAfterLogin) {
            reloadUrl();
        }
        isReloadUrlAfterLogin = true;
    }

    /**
     * 更改城市后，重新加载发现页面
     */
    public void updateCity() {
        // Called from outside, so it may run before onCreateView has found the web view.
        if (findWebView == null) {
            return;
        }
        // 更改user agent中的城市代码
        WebViewUtil.getInstance().customUserAgent(findWebView);
        reloadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebViewUtil.getInstance().destroyWebView(findWebView);
    }

    private void webViewOnScrollView() {
        // The scroll listener can fire while the activity is finishing; the title bar is updated
        // only while it is alive.
        if (isActivityExit()) {
            return;
        }
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarUtil();
        }
        ((MainActivity) getActivity()).updateTitleBarBgByScroll(titleBarUtil, findWebView, 2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        isVisible = !hidden;
        // The treasure box follows this screen's hidden state only in promotion mode.
        if (PromotionManager.getInstance().isPromotionMode()) {
            if (hidden) {
                ((MainActivity) getActivity()).setTreasureBoxVisibility(View.GONE);
            } else {
                ((MainActivity) getActivity()).setTreasureBoxVisibility(View.VISIBLE);
            }
        }

    }

    public void openBoxSuccessCallback() {
        // Calls a function the loaded page defines; it has no effect until the page has loaded it.
        findWebView.loadUrl("javascript:openBoxSuccessCallback();");
    }

    private class MyWebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Every page console message is logged at warn level with its text, line number and
            // source id.
            Logger.warn("发现页面",
                    String.format("错误信息：%s \n行号：%s\n文件id：%s", consoleMessage.message(),
                            consoleMessage.lineNumber(), consoleMessage.sourceId()));
            return super.onConsoleMessage(consoleMessage);
        }
    }

    protected class MyWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that IdentifyUrl handles are consumed first; external URLs then open in a
            // separate web view activity, and all others go to the base client.
            IdentifyUrl IdentifyUrl = new IdentifyUrl(FindFragment.this.getActivity());
            if (IdentifyUrl.identify(url)) {
                return true;
            }

            if (WebViewUtil.isExternalUrl(url)) {
                ActivityJump.startWebViewActivity(FindFragment.this.getActivity(), url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onReceivedError sets the flag before the page finishes, so a failed load shows the
            // error layer instead of a broken page.
            if (isWebLoadError) {
                sendMessage(WEBVIEW_LOAD_FAILED, null);
                debugLog("onPageFinished--WEBVIEW_LOAD_FAILED");
            } else {
                sendMessage(WEBVIEW_LOAD_SUCCESS, null);
                debugLog("onPageFinished--WEBVIEW_LOAD_SUCCESS");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            debugLog("onReceivedError");
            // Stays true until reloadUrl clears it, so later finished loads keep reporting failure
            // until a reload.
            isWebLoadError = true;
        }
    }

    private class JSBridge extends BaseJSBridge {

        @JavascriptInterface
        public void toLogin(boolean isreloadurl) {
            // Bridge calls can arrive after the fragment has detached; getActivity() is then null
            // and the call does nothing.
            if ((FindFragment.this == null) || (getActivity() == null)) {
                return;
            }
            FindFragment.this.toLogin(isreloadurl);
        }

        /**
         * 展示网页"崩溃"界面
         */
        @JavascriptInterface
        public void showErrorPage() {
            if ((FindFragment.this == null) || (getActivity() == null)) {
                return;
            }
            FindFragment.this.sendMessage(WEBVIEW_SHOW_ERROR_TIP, null);
        }

        @JavascriptInterface
        public boolean isVisible() {
            // True only while the screen is both resumed and not hidden, e.g. resumed behind
            // another tab returns false.
            return FindFragment.this.isVisible && FindFragment.this.isResume;
        }

        @Override
        protected WebView getWebView() {
            return findWebView;
        }

        @Override
        protected Activity getActivity() {
            return FindFragment.this.getActivity();
        }

        @JavascriptInterface
        public void toNearby(int type) {
            // The page's type value is passed to the nearby screen as the near_type extra.
            RedirectUtils.startActivity(getActivity(), NearActivity.class, new MapEntryItem("near_type", type));
        }
    }

    private void debugLog(String msg) {
    }

    @Override
    protected String getLogPageName() {
        // Page names used by the statistics base fragment.
        return "Discover";
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
