/*
 * A FrameLayout that hosts one WKWebview and serves as its listener for link handling, page load
 * events, js dialogs and file choosers. Script objects given to registerBox are kept by bridge
 * name and added again to every web view that initialize builds, so they may be registered before
 * or after initialize. Cookies taken by bindCookies are written to CookieManager for the target
 * url just before each load. initialize also puts a build listener into the RxMixed singleton, and
 * onDestory clears it only while it is still this container's. The loadFailed flag stops
 * onPageFinished from reporting success for a load that already reported an error.
 */
package com.cloud.mixed.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cloud.dataprocessor.events.OnScriptRegisterBox;
import com.cloud.mixed.RxMixed;
import com.cloud.mixed.abstracts.OnBridgeAbstract;
import com.cloud.mixed.events.OnWebViewBuildListener;
import com.cloud.mixed.h5.events.OnFinishOrGoBackListener;
import com.cloud.mixed.h5.events.OnWebActivityListener;
import com.cloud.mixed.h5.events.OnWebCookieListener;
import com.cloud.mixed.h5.events.OnWebViewListener;
import com.cloud.mixed.h5.events.OnWebViewPartCycle;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 container: a WKWebview whose script bridges are registered by name, whose url, tel and sms
 * links go to the basis bridge, and whose js dialogs and file choosers go to WebViewFactory.
 */
public class H5WebView extends FrameLayout implements OnWebViewListener, OnWebViewPartCycle {

    /**
     * Null until initialize runs, either called directly or lazily through getWebView.
     */
    private WKWebview webView;
    private Activity activity;
    private OnBridgeAbstract bridge;
    private OnWebActivityListener webActivityListener;
    /**
     * Keyed by bridge name, so a second box with the same name replaces the first in the map; the
     * map is what initialize uses to expose the boxes on a newly built web view.
     */
    private final HashMap<String, OnScriptRegisterBox> registerBoxes = new HashMap<>();
    /**
     * Name/value pairs taken by bindCookies; while null, load sets no cookies.
     */
    private HashMap<String, String> cookies;
    private final WebViewFactory webViewFactory = new WebViewFactory();
    /**
     * Cleared by onPageStarted and set by onReceivedError, so within one load onPageFinished
     * reports success only if no error came first.
     */
    private boolean loadFailed;
    private OnWebViewBuildListener buildListener;

    public H5WebView(Context context) {
        super(context);
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建内容容器
     *
     * @param activity            所在页面
     * @param bridge              基础桥接对象(可为空)
     * @param webActivityListener 设置与标题回调(可为空)
     */
    public void initialize(Activity activity, OnBridgeAbstract bridge, OnWebActivityListener webActivityListener) {
        this.activity = activity;
        this.bridge = bridge;
        this.webActivityListener = webActivityListener;
        // Calling initialize again destroys and detaches the previous web view, so the container
        // holds one web view at a time.
        if (webView != null) {
            removeView(webView);
            webView.onDestory();
        }
        webView = new WKWebview(getContext(), bridge, webActivityListener, this);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Boxes registered earlier, including those added to a previous web view, are exposed on
        // the new one.
        for (OnScriptRegisterBox box : registerBoxes.values()) {
            webView.addJavascriptInterface(box.getRegisterObject(), box.getBridgeName());
        }
        buildListener = new OnWebViewBuildListener() {
            @Override
            public void onWebViewBuild(WebView view) {
            }

            @Override
            public FragmentActivity getActivity() {
                return H5WebView.this.activity instanceof FragmentActivity ? (FragmentActivity) H5WebView.this.activity : null;
            }
        };
        // Singleton slot: the container initialized last owns it, which is why onDestory compares
        // identity before clearing it.
        RxMixed.getInstance().setWebViewListener(buildListener);
    }

    private WKWebview getWebView() {
        if (webView == null) {
            // Lazy setup takes the Activity from the context only if the context is one, with no
            // bridge and no activity listener, so tel, sms, url handling and title callbacks stay
            // off until initialize is called with them.
            initialize(getContext() instanceof Activity ? (Activity) getContext() : null, null, null);
        }
        return webView;
    }

    /**
     * 注册脚本对象(以桥接名称暴露给页面)
     */
    public void registerBox(OnScriptRegisterBox box) {
        // Stored first so the box also survives later rebuilds; if getWebView triggers initialize
        // here, that initialize already exposes it from the map.
        registerBoxes.put(box.getBridgeName(), box);
        getWebView().addJavascriptInterface(box.getRegisterObject(), box.getBridgeName());
    }

    /**
     * 已按该名称注册的脚本对象; 未注册时为脚本对象为空的对象
     */
    public OnScriptRegisterBox getRegisterBox(final String bridgeName) {
        OnScriptRegisterBox box = registerBoxes.get(bridgeName);
        if (box != null) {
            return box;
        }
        // Built fresh on each miss and not stored, so it never enters registerBoxes.
        return new OnScriptRegisterBox() {
            @Override
            public Object getRegisterObject() {
                return null;
            }

            @Override
            public String getBridgeName() {
                return bridgeName;
            }

            @Override
            public String getRegisterBoxPrefix() {
                return "";
            }
        };
    }

    /**
     * 加载前写入的cookie
     */
    public void bindCookies(OnWebCookieListener listener) {
        // Reads the listener's map once, now; a null listener drops cookies bound earlier.
        cookies = listener == null ? null : listener.onWebCookies();
    }

    public void load(String url) {
        // Each entry is set for the url being loaded as "key=value", e.g. {"uid":"7"} becomes
        // setCookie(url, "uid=7"); flush runs before loadUrl so the page request can carry them.
        if (cookies != null && url != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
            }
            cookieManager.flush();
        }
        getWebView().loadUrl(url);
    }

    public String getUrl() {
        return getWebView().getUrl();
    }

    /**
     * 有历史时后退, 否则(或forceFinish时)告知页面关闭
     */
    public void finishOrGoBack(Activity activity, boolean forceFinish, OnFinishOrGoBackListener listener) {
        WKWebview view = getWebView();
        // forceFinish skips the history check; the listener then receives false, meaning the page
        // should close, and true only after goBack.
        if (!forceFinish && view.canGoBack()) {
            view.goBack();
            if (listener != null) {
                listener.onFinishOrGoBack(true, view.getUrl());
            }
        } else if (listener != null) {
            listener.onFinishOrGoBack(false, view.getUrl());
        }
    }

    /**
     * 图片选择结果(页面onActivityResult中调用)
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        webViewFactory.onSelectActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestory() {
        if (webView != null) {
            webView.onDestory();
        }
        // Only this container's listener is released; a container built later keeps its own.
        if (RxMixed.getInstance().getWebViewListener() == buildListener) {
            RxMixed.getInstance().setWebViewListener(null);
        }
        webViewFactory.dismissMessageBox();
    }

    /**
     * Returns true when the link is consumed. tel: and sms: links are always consumed, even with
     * no bridge; substring(4) drops the four-character scheme, so "tel:123" reaches onCallTel as
     * "123". Any other url is consumed only if the bridge claims it.
     */
    private boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("tel:")) {
            if (bridge != null) {
                bridge.onCallTel(url.substring(4));
            }
            return true;
        }
        if (url.startsWith("sms:")) {
            if (bridge != null) {
                bridge.onCallSms(url.substring(4));
            }
            return true;
        }
        return bridge != null && bridge.onUrlListener(this, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(Object obj, String url) {
        return handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(Object view, Object request) {
        // The older string callback and this request callback both go through handleUrl; a request
        // of any other type is left to the web view.
        if (!(request instanceof WebResourceRequest)) {
            return false;
        }
        return handleUrl(((WebResourceRequest) request).getUrl().toString());
    }

    @Override
    public boolean onJsAlert(Object webView, String url, String message, Object result) {
        // Returning true marks the dialog as handled here, leaving the result object to
        // WebViewFactory; confirm and prompt below follow the same rule.
        webViewFactory.onJsAlert(getContext(), message, result);
        return true;
    }

    @Override
    public boolean onJsConfirm(Object webView, String url, String message, Object result) {
        webViewFactory.onJsConfirm(getContext(), message, result);
        return true;
    }

    @Override
    public boolean onJsPrompt(Object webView, String url, String message, String defaultValue, Object result) {
        webViewFactory.onJsPrompt(getContext(), message, defaultValue, result);
        return true;
    }

    @Override
    public void onProgressChanged(Object webView, int newProgress) {
    }

    @Override
    public boolean onShowFileChooser(Object webView, ValueCallback<Uri[]> filePathCallback, Object fileChooserParams) {
        // Every chooser variant passes its callback to WebViewFactory with the same false flag;
        // the picked result is delivered through onActivityResult.
        webViewFactory.onShowFileChooser(filePathCallback, false);
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        webViewFactory.openFileChooser(uploadMsg, false);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        webViewFactory.openFileChooser(uploadMsg, false);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        webViewFactory.openFileChooser(uploadMsg, false);
    }

    @Override
    public void onPageStarted(Object webView, String url, Bitmap favicon) {
        loadFailed = false;
    }

    @Override
    public void onPageFinished(Object webView, String url) {
        // Success carries a fixed code 200 and an empty description.
        if (bridge != null && !loadFailed) {
            bridge.onLoaded(true, 200, url, "");
        }
    }

    @Override
    public void onReceivedTitle(Object webView, String title) {
        if (webActivityListener != null) {
            webActivityListener.onTitle(title);
        }
    }

    @Override
    public void onReceivedError(Object webView, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        if (bridge != null) {
            bridge.onLoaded(false, errorCode, failingUrl, description);
        }
    }
}
