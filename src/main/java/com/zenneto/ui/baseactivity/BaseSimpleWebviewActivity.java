/*
 * Hosts a single WebView under a themed title bar, with a progress bar and an error view for
 * failed page loads. onCreate builds the layout, then configures the WebView and starts the first
 * load. The inner clients report page start, progress, finish and errors back to the activity,
 * which moves the screen between the web view and the error tip. The isWebLoadError flag links the
 * error callbacks to onPageFinished, where the state is resolved. Subclasses extend it through
 * hooks for cache mode, JavaScript bridges, the start URL and the page title.
 */
package com.zenneto.ui.baseactivity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.SimpleWebviewLayoutBinding;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.WebViewUtil;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

public class BaseSimpleWebviewActivity extends BaseWebviewActivity implements View.OnClickListener, OnThemeViewClickListener {
    protected SimpleWebviewLayoutBinding binding;

    private ProgressBar progressBar;
    /**
     * Set by either onReceivedError overload and read in onPageFinished, so an error that happens
     * during a load only changes the screen once the load finishes; reload clears it.
     */
    private boolean isWebLoadError;
    private WebSettings setting;
    /**
     * Holds at most one pending load-timeout runnable, because addWaitingListener clears the queue
     * before posting.
     */
    private Handler waitingListner = new Handler();

    /**
     * Inflates through data binding, so binding must be assigned before any later step touches
     * binding.headTtv or binding.errorTipView; the right title button starts hidden until
     * hideRightButton(false) is called.
     */
    protected void onBuildLayout()
    {
        binding = DataBindingUtil.setContentView(this,R.layout.simple_webview_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.headTtv.setRightViewVisibility(View.GONE);
        binding.errorTipView.findViewById(R.id.btn_reload).setOnClickListener(this);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to exist before initView, since its findViewById calls for the progress
        // bar and the WebView would otherwise return null.
        onBuildLayout();
        initView();
    }

    @Override
    public void onThemeViewClick(View view, int id, ActionType action, String extra) {
        if(action== ActionType.leftView)
        {
            RedirectUtils.finishActivity(this);
        }
    }


    private void initProgressBar() {
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
    }

    public void updateWaitingPage(int progress){
        progressBar.setProgress(progress);
    }

    private void hideWaitingPage() {
        progressBar.setVisibility(View.GONE);
    }

    private void showWaitingPage() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * showWebView and showErrorTipView each hide the other view, so at most one of the two is
     * visible after either call.
     */
    private void showWebView() {
        if(webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
        hideErrorTipView();
    }

    private void hideWebView() {
        if(webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
        }
    }

    private void showErrorTipView() {
        if(binding.errorTipView.getVisibility() != View.VISIBLE) {
            binding.errorTipView.setVisibility(View.VISIBLE);
        }
        hideWebView();
    }

    private void hideErrorTipView() {
        if(binding.errorTipView.getVisibility() != View.GONE) {
            binding.errorTipView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initABTitle();
        initProgressBar();
        initWebView();
    }

    protected void initABTitle() {
        setTitleBarText(R.string.home_title);
    }

    /**
     * runOnUiThread is needed because JSBridge calls this from the WebView's JavaScript thread,
     * and the title view may only be touched on the UI thread.
     */
    protected void setABTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitleBarText(title);
            }
        });
    }

    protected void setABTitle(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitleBarText(resId);
            }
        });
    }

    private void resetABTitle() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initABTitle();
            }
        });
    }

    /**
     * The order matters: settings, clients and bridges are installed before initLoadUrl, so the
     * first load already uses them, and the timeout is armed after the load has started.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebViewUtil.getInstance().customUserAgent(webView);

        setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        initWebDebug();
        initCacheMode();
        initWebViewClient();
        initWebChromeClient();
        initJavascriptInterface();
        initLoadUrl();

        // If onPageFinished has not cleared this within the 15-second delay, the user sees a toast
        // about the network wait limit.
        addWaitingListener(new Runnable() {
            public void run() {
                ToastUtils.show(R.string.net_max_waiting_limit);
            }
        });
    }

    private void initWebDebug() {
        if(WebViewUtil.enableDebug()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * Hook for subclasses; the default LOAD_NO_CACHE fetches every page from the network instead
     * of the cache.
     */
    protected void initCacheMode() {
        setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    protected void setCacheMode(int value) {
        setting.setCacheMode(value);
    }

    protected void initWebViewClient() {
        setWebViewClient(new MyWebView());
    }

    protected void initWebChromeClient() {
        setWebChromeClient(new MyWebChromeClient());
    }

    protected void setWebViewClient(MyWebView webViewClient) {
        if(webView != null) {
            webView.setWebViewClient(webViewClient);
        }
    }

    protected void setWebChromeClient(MyWebChromeClient webChromeClient) {
        if(webView != null) {
            webView.setWebChromeClient(webChromeClient);
        }
    }

    /**
     * Without a name argument, the bridge is exposed to page scripts as the global object
     * ZenneToJSBridge.
     */
    protected void addJavascriptInterface(BaseJSBridge object) {
        if(webView != null) {
            webView.addJavascriptInterface(object, "ZenneToJSBridge");
        }
    }

    protected void addJavascriptInterface(BaseJSBridge object, String name) {
        if(webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    /**
     * Empty hook; subclasses register their bridges here through addJavascriptInterface before the
     * first URL loads.
     */
    protected void initJavascriptInterface() {

    }

    /**
     * Default start page is about:blank; subclasses override this to load their real URL.
     */
    protected void initLoadUrl() {
        loadUrl("about:blank");
    }

    protected void loadUrl(String url) {
        if(webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                reload();
                break;

            default:
                break;
        }
    }

    /**
     * webView绑定等待超时的监听器
     * @param runnable
     */
    @Override
    protected void addWaitingListener(Runnable runnable) {
        clearWaitingListener();
        waitingListner.postDelayed(runnable, 15000);
    }

    /**
     * 取webview消息移除队列
     */
    @Override
    protected void clearWaitingListener() {
        // Passing a null token removes every pending callback and message on this handler, which
        // cancels the timeout.
        waitingListner.removeCallbacksAndMessages(null);
    }

    /**
     * When the previous load did not fail, the web view is shown right away. After a failure, the
     * error tip stays up until onPageFinished decides with the cleared flag.
     */
    protected void reload() {
        if(!isWebLoadError){
            showWebView();
        }
        isWebLoadError = false;
        webView.reload();
    }

    protected String getLastName() {
        UserInfo userInfo = new UserInfo(this);
        return userInfo.getLastName();
    }

    protected void setWebTitle(final String title) {

    }

    @Override
    protected void hideRightButton(boolean hideRightButton)
    {
        if(binding.headTtv!=null)
        {
            binding.headTtv.setRightViewVisibility(hideRightButton?View.GONE:View.VISIBLE);
        }
    }

    public class JSBridge extends BaseWebviewActivity.JSBridge {

        protected JSBridge() {
            super();
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            if (BaseSimpleWebviewActivity.this.doesActivityExist()) {
                setABTitle(title);
            }
        }

        @JavascriptInterface
        public void resetTitle() {
            if (BaseSimpleWebviewActivity.this.doesActivityExist()) {
                resetABTitle();
            }
        }

        /**
         * Never returns null to JavaScript: the result is an empty string when there is no stored
         * last name or the activity check fails.
         */
        @JavascriptInterface
        public String getLastName() {
            String result = null;
            if (BaseSimpleWebviewActivity.this.doesActivityExist()) {
                result = BaseSimpleWebviewActivity.this.getLastName();
            }
            return result == null ? "" : result;
        }
    }

    protected class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.info(consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateWaitingPage(newProgress);
        }

        /**
         * An empty page title is replaced by a fixed app name, and other titles pass through
         * WebViewUtil.getTitle; setWebTitle does nothing here, so only subclasses that override it
         * show the title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if(TextUtils.isEmpty(title)) {
                title = "示例应用";
            }
            else {
                title = WebViewUtil.getTitle(title);
            }
            setWebTitle(title);
        }
    }

    public class MyWebView extends MyWebViewClient {

        protected MyWebView() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The destroy check stops view updates after the activity is torn down. After that,
         * progress is hidden and the timeout is cancelled before the outcome is shown, so a
         * finished error page still clears the timeout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(isActivityDestroy()) {
                return;
            }
            hideWaitingPage();
            clearWaitingListener();
            if(isWebLoadError){
                showErrorTipView();
            }
            else {
                showWebView();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showWaitingPage();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            /* 小于23的版本不会回调 onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
               所以在这里处理错误 */
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }

            isWebLoadError = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count; a failing iframe or asset leaves the page visible.
            if(request.isForMainFrame()) {
                //for main frame
                isWebLoadError = true;
            }
        }
    }

    /**
     * Always true here; the JSBridge methods check it before acting, so subclasses can override it
     * to block bridge calls once the activity is gone.
     */
    protected boolean doesActivityExist() {
        return true;
    }

}
