/*
 * Hosts an ad web page and exposes JSBridge, which the page uses to read the screen size, resize
 * the view, request a reload, open popups, ask for login and hand over entrance and league ad
 * JSON. Bridge calls that touch the view or listeners are moved back to the view's thread, through
 * runOnUiThread or through handler, which dispatches entrance, league ad and reload work. The web
 * and chrome clients keep the load flags hadLoadSuccess, hadLoadError and isLoading and report
 * results to LoadResultListener. AdLoadListener gets height changes and errors on the stored
 * adUrl. Call setActivity before loading, because navigation and several bridge calls do nothing
 * while activity is null.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenneto.ad.AdWebViewUnionInfo;
import com.zenneto.ad.popupad.PopupAdFactory;
import com.zenneto.ad.popupad.PopupAdUtils;
import com.zenneto.data.WebViewEntranceInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.login.LoginManager;
import com.zenneto.utils.Device;
import com.zenneto.utils.Utility;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewTouchListener;
import com.zenneto.webview.WebViewUtil;
import com.cloud.objects.utils.JsonUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdWebView extends CustomWebView {
    private Activity activity;
    private WebViewTouchListener webViewTouchListener;
    private LoadResultListener mLoadResultListener;
    private String adUrl;
    private boolean isReloadAfterLogin;
    private boolean isShowPopupAd = true;
    /**
     * The page's isVisible() query returns true only when the host has set both this flag and
     * isResume.
     */
    private boolean isVisible = false;
    private boolean isResume = false;

    private static final int SHOW_LOCAL_WEBVIEW_ENTRANCE = 1;
    private static final int SHOW_LEAGUE_AD = 2;
    private static final int LOAD_AD_CONTENT = 3;
    /**
     * Built with the no-argument constructor, so it runs messages on the thread that created the
     * view; bridge methods are invoked on another thread and post here to get back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_LOCAL_WEBVIEW_ENTRANCE:
                    showWebViewEntrance((String) msg.obj);
                    break;
                case SHOW_LEAGUE_AD:
                    showLeagueAd((String) msg.obj);
                    break;
                case LOAD_AD_CONTENT:
                    reloadAdUrl();
                    break;
                default:
                    break;
            }
        }
    };

    public AdWebView(Context context) {
        super(context);
        init(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setLoadResultListener(LoadResultListener loadResultListener) {
        this.mLoadResultListener = loadResultListener;
    }

    private void init(Context context) {
        WebViewUtil.getInstance().customUserAgent(this);
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setWebChromeClient(new AdWebChromeClient());
        // Pages reach JSBridge's @JavascriptInterface methods through the global object
        // ZenneToJSBridge.
        addJavascriptInterface(new JSBridge(), "ZenneToJSBridge");
        setWebViewClient(new AdWebViewClient());

        initWebDebug();

        webViewTouchListener = new WebViewTouchListener();
        setOnTouchListener(webViewTouchListener);
        isReloadAfterLogin = false;
    }

    private void initWebDebug() {
        // Content debugging is turned on only when WebViewUtil allows it and the platform is
        // KitKat or newer, where this API exists.
        if (WebViewUtil.enableDebug()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    public void setActivity(Activity ac) {
        this.activity = ac;
    }

    private class AdWebViewClient extends BaseWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start clears the error flag, so a failure on an earlier load no longer
            // blocks success reporting in onProgressChanged.
            isLoading = true;
            hadLoadError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoading = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // With no activity every navigation is blocked. Otherwise, if the base client does not
            // handle the URL, a URL containing islocalloadforandroid=1 loads inside this view
            // (false), and any other URL goes to Utility.overrideUrl and stays out of the view
            // (true).
            if (activity == null) {
                return true;
            }
            if (!super.shouldOverrideUrlLoading(webView, url)) {
                if (!TextUtils.isEmpty(url) && url.contains("islocalloadforandroid=1")) {
                    return false;
                } else {
                    AdWebView.this.overrideUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // adLoadListener hears only about failures whose URL equals adUrl, while
            // mLoadResultListener hears about every error, always with LoadResultListener.DEFAULT.
            AdWebView.this.onReceiveError(failingUrl);
            hadLoadSuccess = false;
            hadLoadError = true;
            isLoading = false;
            if (mLoadResultListener != null) {
                mLoadResultListener.onError(LoadResultListener.DEFAULT);
            }
        }
    }

    private class AdWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Success is reported when progress reaches 100 unless an error arrived since the last
            // page start; for example, an onReceivedError at 60 percent keeps hadLoadSuccess false
            // when progress later hits 100.
            if (newProgress >= 100 && !hadLoadError) {
                hadLoadSuccess = true;
                if (mLoadResultListener != null) {
                    mLoadResultListener.onSuccess(view);
                }
            }
        }
    }

    protected class JSBridge extends BaseJSBridge {
        @Override
        protected WebView getWebView() {
            return AdWebView.this;
        }

        @Override
        protected Activity getActivity() {
            return activity;
        }

        @JavascriptInterface
        public float getScreenWidth() {
            // Returns the screen width converted to dp by Utility.px2dip, or 0 while no activity
            // is set; getScreenHeight follows the same rule.
            float px = activity != null ? Utility.px2dip((int) Device.getInstance().getScreenWidth()) : 0;
            return px;
        }

        @JavascriptInterface
        public float getScreenHeight() {
            float px = 0;
            if (activity != null) {
                px = Utility.px2dip((int) Device.getInstance().getScreenHeight());
            }
            return px;
        }

        @JavascriptInterface
        public void setWebViewHeight(final int height) {
            if (activity == null) {
                return;
            }
            // The page passes a height in dp. It is applied on the UI thread because bridge calls
            // arrive on another thread; the view is also set to full width, and adLoadListener
            // then receives the dp value.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams layoutParams = AdWebView.this.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = Utility.dip2px(height);
                    AdWebView.this.setLayoutParams(layoutParams);

                    AdWebView.this.onHeightChange(height);
                }
            });
        }

        @JavascriptInterface
        public void loadAdContent() {
            // Reloads the stored adUrl with the pullDownRefresh flag, through the handler.
            sendHandlerMessage(LOAD_AD_CONTENT, null);
        }

        @JavascriptInterface
        public boolean isVisible() {
            return isVisible && isResume;
        }

        @JavascriptInterface
        public void touchScrollWebContent(boolean isTouchScroll) {
            if (activity == null) {
                return;
            }
            setIsTouchScrollWebView(isTouchScroll);
        }

        @JavascriptInterface
        public void openPopAct(String param) {
            if (activity == null) {
                return;
            }
            // Popups stay off after a city_change event until setIsShowPopupAd(true) is called.
            if (!isShowPopupAd) {
                return;
            }
            PopupAdFactory.getInstance().showPopupAd(param);
        }

        @JavascriptInterface
        public void toLogin() {
            if (activity == null) {
                return;
            }
            // The flag makes the next login event reload this page; see onEvent.
            isReloadAfterLogin = true;
            startLoginActivity();
        }

        @JavascriptInterface
        public void postTodayNewsRBConfig(final String json) {
            // Both JSON handlers defer to the handler, so parsing and listener calls run on the
            // view's thread instead of the bridge thread.
            sendHandlerMessage(SHOW_LOCAL_WEBVIEW_ENTRANCE, json);
        }

        @JavascriptInterface
        public void showLeagueAd(final String json) {
            sendHandlerMessage(SHOW_LEAGUE_AD, json);
        }

        @JavascriptInterface
        public String getAppVersion() {
            return "4.29.27";
        }
    }

    private void setIsTouchScrollWebView(boolean isTouchScroll) {
        webViewTouchListener.setIsTouchScrollWebView(isTouchScroll);
    }

    /**
     * Navigation leaves the view here, handled by Utility with the current activity.
     */
    private void overrideUrl(String url) {
        Utility.overrideUrl(url, activity);
    }

    private void sendHandlerMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private void startLoginActivity() {
        LoginManager.getInstance().login(activity);
    }

    private void onHeightChange(int height) {
        if (adLoadListener != null) {
            adLoadListener.onHeightChange(height);
        }
    }

    private void onReceiveError(String url) {
        if (url != null) {
            if (adUrl != null && adUrl.equals(url)) {
                if (adLoadListener != null) {
                    adLoadListener.onError();
                }
            }
        }
    }

    private AdLoadListener adLoadListener;

    public void setAdLoadListener(AdLoadListener l) {
        adLoadListener = l;
    }

    public void resetAdWebView() {
        // Collapses the view to zero height and stops loading; hadLoadError is not cleared here
        // but at the next onPageStarted.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = 0;
        setLayoutParams(layoutParams);

        stopLoading();
        resetLoadState();
    }

    public void resetLoadState() {
        hadLoadSuccess = false;
        isLoading = false;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setIsResume(boolean isResume) {
        this.isResume = isResume;
    }

    /**
     * The flag is appended with '&', so adUrl is expected to already carry a query string; the
     * same headers as loadAdUrl are sent.
     */
    private void reloadAdUrl() {
        loadUrl(adUrl + "&pullDownRefresh=1", WebViewUtil.getHeaders());
    }

    private boolean hadLoadSuccess = false;
    private boolean hadLoadError = false;
    /**
     * Set at full progress without an error; cleared on errors and by resetLoadState.
     */
    public boolean isWebLoadSuccess() {
        return hadLoadSuccess;
    }

    private boolean isLoading = false;
    /**
     * True from loadAdUrl or a page start until the page finishes, fails or the state is reset.
     */
    public boolean isWebLoading() {
        return isLoading;
    }

    public void loadAdUrl(String adUrl) {
        // adUrl is kept so onReceiveError can match failures against it and reloadAdUrl can reuse
        // it; isLoading is raised before any page callback, so isWebLoading() is true at once.
        this.adUrl = adUrl;
        isLoading = true;
        loadUrl(adUrl, WebViewUtil.getHeaders());
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * @param isPullDown true：下拉刷新，false：触发 ChangJSBridgeRefresh 事件
     */
    public void refresh(boolean isPullDown) {
        try {
            String currEvent = "ChangJSBridgeRefresh";
            if (isPullDown) {
                currEvent = "pullDownRefresh";
            }
            // Injects a script that creates a plain DOM Event named by currEvent, non-bubbling and
            // not cancelable, keeps it on window.bridgeEvent and dispatches it on document: true
            // sends pullDownRefresh, false sends ChangJSBridgeRefresh.
            loadUrl("javascript:"
                    + "(function(){"
                    + "window.bridgeEvent = document.createEvent('Event');"
                    + "window.bridgeEvent.initEvent('" + currEvent + "', false, false);"
                    + "document.dispatchEvent(window.bridgeEvent);"
                    + "})();"
            );
        } catch (Exception e) {
        }
    }

    public void resetUserAgent() {
        WebViewUtil.getInstance().customUserAgent(this);
    }

    @Override
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // A city_change event turns popups off. A login event first goes to the inherited
        // handleLoginCallBack, and if that returns true nothing else happens; otherwise the page
        // reloads only if toLogin asked for it, and the flag is cleared first so later logins do
        // not reload again.
        if (messageEvent.message.equals("city_change")) {
            isShowPopupAd = false;
        } else if (messageEvent.message.equals("login")) {
            if (handleLoginCallBack(messageEvent)) {
                return;
            }
            if (isReloadAfterLogin) {
                isReloadAfterLogin = false;
                reload();
            }
        }
    }

    /**
     * 显示本地网页入口
     */
    private void showWebViewEntrance(String json) {
        try {
            // Malformed JSON throws inside Gson and is dropped by the catch; a null or empty json
            // yields null and returns early.
            WebViewEntranceInfo webViewEntranceInfo = new Gson().fromJson(json, WebViewEntranceInfo.class);
            if (webViewEntranceInfo == null) {
                return;
            }
            PopupAdUtils popupAdUtils = new PopupAdUtils();
            // The entrance event is posted only when isNotAdTimeDuration returns false for the
            // entry's actTime.
            boolean isNotExpire = popupAdUtils.isNotAdTimeDuration(webViewEntranceInfo.getActTime());
            if (isNotExpire) {
                return;
            }
            sendWebViewEntranceEventBus(webViewEntranceInfo);
        } catch (Exception e) {
        }
    }

    private void sendWebViewEntranceEventBus(WebViewEntranceInfo webViewEntranceInfo) {
        // Subscribers on the default EventBus receive the parsed entry as the data of a
        // show_local_webview_entrance_iv event.
        MessageEvent messageEvent = new MessageEvent("show_local_webview_entrance_iv");
        messageEvent.setData(webViewEntranceInfo);
        EventBus.getDefault().post(messageEvent);
    }

    private LeagueAdListener leagueAdListener;

    public void setLeagueAdListener(LeagueAdListener leagueAdListener) {
        this.leagueAdListener = leagueAdListener;
    }

    private void showLeagueAd(String json) {
        // Nothing happens without a listener, with null json, when parsing yields null or when the
        // android URL is empty. unionType picks the callback: 1 showLeagueAd, 2 showTTAd, 4
        // showTTNativeAd, 6 showAMPSNativeAd, and any other value is ignored; for example,
        // unionType 4 with a non-empty URL calls showTTNativeAd(url, adId).
        if (leagueAdListener == null || json == null) {
            return;
        }
        AdWebViewUnionInfo info = JsonUtils.fromJson(json, AdWebViewUnionInfo.class);
        if (info == null) {
            return;
        }

        String androidUrl = info.getAndroid();
        long adId = info.getAdId();
        int unionType = info.getUnionType();
        if (!TextUtils.isEmpty(androidUrl)) {
            if (unionType == 1) {
                leagueAdListener.showLeagueAd(androidUrl, adId);
            } else if (unionType == 2) {
                leagueAdListener.showTTAd(androidUrl, adId);
            } else if (unionType == 4) {
                leagueAdListener.showTTNativeAd(androidUrl, adId);
            } else if (unionType == 6) {
                leagueAdListener.showAMPSNativeAd(androidUrl, adId);
            }
        }
    }

    /**
     * Each method gets the android URL and adId from the page's union info, and showLeagueAd
     * chooses which one by unionType.
     */
    public interface LeagueAdListener {
        void showLeagueAd(String androidUrl, long adId);

        void showTTAd(String androidUrl, long adId);

        void showTTNativeAd(String androidUrl, long adId);

        void showAMPSNativeAd(String androidUrl, long adId);
    }

    /**
     * onHeightChange gets the dp height from setWebViewHeight; onError fires only for failures
     * whose URL equals adUrl.
     */
    public interface AdLoadListener {
        void onHeightChange(int height);

        void onError();
    }

    /**
     * A city_change event sets this to false; passing true lets openPopAct show popups again.
     */
    public void setIsShowPopupAd(boolean isShowPopupAd) {
        this.isShowPopupAd = isShowPopupAd;
    }

    /**
     * onSuccess fires from the chrome client at full progress with no error since the page
     * started; onError receives DEFAULT in every case here.
     */
    public interface LoadResultListener {
        int DEFAULT = 0;

        void onSuccess(WebView webView);

        void onError(int errorType);
    }
}
