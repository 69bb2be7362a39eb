/*
 * A transparent WebView for the popup ad that lets its page call into the app through a JavaScript
 * bridge. It reports its state to the enclosing dialog only through EventBus messages. A finished
 * page load posts show_popup_ad, a load error posts close_popup_ad, and any link the page tries to
 * open goes to Utility.overrideUrl before the popup is closed. setActivity must be called for
 * links and login to work; until then navigation is cancelled and toLogin calls from the page are
 * ignored.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenneto.event.MessageEvent;
import com.zenneto.login.LoginManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.Utility;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;

import org.greenrobot.eventbus.EventBus;

public class PopupAdWebView extends CustomWebView {
    private Activity activity;
    private UserInfo userInfo;
    /**
     * Set by toLogin from the page's request.
     */
    private boolean isReloadAfterLogin;

    public PopupAdWebView(Context context) {
        super(context);
        init(context);
    }

    public PopupAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebViewUtil.getInstance().customUserAgent(this);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        setZoom(webSettings);
        JSBridge jsBridge = new JSBridge();
        // The page reaches the bridge as window.ZenneToJSBridge, and only its @JavascriptInterface
        // methods can be called from script.
        addJavascriptInterface(jsBridge, "ZenneToJSBridge");
        setWebViewClient(new PopupAdWebViewClient());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        userInfo = new UserInfo(context);
        initWebDebug();
        // The transparent background lets content behind the full-screen dialog show around the ad
        // page.
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void setZoom(WebSettings webSettings) {
        // A wide viewport with overview mode fits the page to the view width. Built-in zoom allows
        // pinch gestures while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    private void initWebDebug() {
        if (WebViewUtil.enableDebug()) {
            // setWebContentsDebuggingEnabled exists only from KitKat on, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setWebContentsDebuggingEnabled(true);
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Supplies BaseJSBridge with this web view and the host activity. getActivity returns null
     * until setActivity is called.
     */
    protected class JSBridge extends BaseJSBridge {
        @Override
        protected WebView getWebView() {
            return PopupAdWebView.this;
        }

        @Override
        protected Activity getActivity() {
            return PopupAdWebView.this.activity;
        }

        @JavascriptInterface
        public void toLogin(boolean isReloadAfterLogin) {
            if (null == PopupAdWebView.this.activity)
                return;

            PopupAdWebView.this.toLogin(isReloadAfterLogin);
        }

        @JavascriptInterface
        public void closePopAct() {
            // Closing is routed through EventBus so that the dialog performs the dismiss.
            sendClosePopupAdEvent();
        }
    }
    private class PopupAdWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Without an activity there is nowhere to open links, so navigation is cancelled.
            if (null == PopupAdWebView.this.activity)
                return true;

            // BaseWebViewClient gets the first chance to handle the URL, and overrideUrl opens
            // whatever it leaves. Every path returns true, so the web view itself never navigates
            // away from the ad page.
            boolean overridden = super.shouldOverrideUrlLoading(webView, url);
            if (overridden) {
                return true;
            }

            overrideUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            sendClosePopupAdEvent();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            sendShowPopupAdEvent();
        }
    }

    private void overrideUrl(String url) {
        // about:blank is ignored, so a blank navigation neither opens anything nor closes the
        // popup.
        if (url.equalsIgnoreCase("about:blank"))
            return;

        Utility.overrideUrl(url, activity);
        sendClosePopupAdEvent();
    }

    private void toLogin(boolean isReloadAfterLogin) {
        // Records the page's reload choice, then starts login through LoginManager with the host
        // activity.
        this.isReloadAfterLogin = isReloadAfterLogin;
        LoginManager.getInstance().login(activity);
    }

    public void sendShowPopupAdEvent() {
        MessageEvent event = new MessageEvent("show_popup_ad");
        EventBus.getDefault().post(event);
    }

    public void sendClosePopupAdEvent() {
        MessageEvent event = new MessageEvent("close_popup_ad");
        EventBus.getDefault().post(event);
    }
}
