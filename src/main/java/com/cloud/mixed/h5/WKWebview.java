/*
 * A WebView subclass that applies user-agent and media settings through a WebViewFactory, then
 * routes navigation, page-load, JavaScript dialog, progress, title and file-chooser events to an
 * OnWebViewListener. It cancels any load hitting a certificate error and refuses every geolocation
 * request without asking the user. The constructor must assign the three listeners and read the
 * auto-play flag before settings are initialised, because settingAction reads those fields. The
 * isLoadFinish and isAutoPlayAudioVideo flags are shared by onPageFinished and
 * setAutoPlayAudioVideo, so a video starts either when the page finishes or at once if auto-play
 * is enabled after loading.
 */
package com.cloud.mixed.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.cache.DerivedCache;
import com.cloud.mixed.abstracts.OnBridgeAbstract;
import com.cloud.mixed.h5.events.OnWebActivityListener;
import com.cloud.mixed.h5.events.OnWebViewListener;
import com.cloud.mixed.h5.events.OnWebViewPartCycle;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;

/**
 * 描述说明: 基础容器
 */
class WKWebview extends WebView implements OnWebViewPartCycle {
    /**
     * Assigned once in the constructor; onBridgeAbstract may be null, in which case the user agent
     * is left untouched.
     */
    private OnBridgeAbstract onBridgeAbstract;
    private OnWebActivityListener onWebActivityListener;
    private OnWebViewListener onWebViewListener;

    /**
     * False until the first onPageFinished, then stays true for the life of the view;
     * setAutoPlayAudioVideo uses it to decide whether to start playback immediately.
     */
    private boolean isLoadFinish;
    private boolean isAutoPlayAudioVideo;

    /**
     * UA和WebSettings的管理对象
     */
    private WebViewFactory webViewFactory = new WebViewFactory();
    /**
     * 设置UA和一些显示设置
     */
    private Action1<WebSettings> settingAction = new Action1<WebSettings>() {
        @Override
        public void call(WebSettings webSettings) {
            // Prepends bridge-supplied tokens to the existing user agent; for example tokens "a"
            // and "b" with an original agent "X" give "a;b;X", and an empty list leaves the agent
            // as it was.
            if (onBridgeAbstract != null) {
                ArrayList<String> userAgentList = new ArrayList<>();
                onBridgeAbstract.addUserAgent(userAgentList);
                if (!ObjectJudge.isNullOrEmpty(userAgentList)) {
                    webSettings.setUserAgentString(String.format("%s;%s", ConvertUtils.toJoin(userAgentList, ";"), webSettings.getUserAgentString()));
                }
            }
            /**
             * 支持自动播放
             */
            if (isAutoPlayAudioVideo && Build.VERSION.SDK_INT >= 17) {
                // This setter exists only from API 17, hence the version check; it lets media
                // start without a user tap.
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            // Called last so the activity listener sees the user agent and media settings already
            // applied and can override them.
            if (onWebActivityListener != null) {
                onWebActivityListener.onSettingModified(webSettings);
            }
        }
    };

    /**
     * 创建一个业务内容容器
     *
     * @param context
     */
    public WKWebview(Context context, OnBridgeAbstract onBridgeAbstract, OnWebActivityListener onWebActivityListener, OnWebViewListener onWebViewListener) {
        // The listeners must be assigned before webViewFactory.initSetting, since settingAction
        // reads them when it runs.
        super(context);

        this.onBridgeAbstract = onBridgeAbstract;
        this.onWebActivityListener = onWebActivityListener;
        this.onWebViewListener = onWebViewListener;

        isLoadFinish = false;

        // The flag is stored per context class, so a context of class com.x.Main reads the key
        // "com.x.Main_isAutoPlayAudioVideo".
        String key = String.format("%s_isAutoPlayAudioVideo", context.getClass().getName());
        isAutoPlayAudioVideo = DerivedCache.getInstance().getBoolean(key);
        /**
         * 初始化UA和相关设置
         */
        webViewFactory.initSetting(this, settingAction);
        /**
         * 相关初始化监听
         */
        initListener();
    }

    /**
     * 监听相关事件，交由onWebViewListener处理
     */
    private void initListener() {
        /**
         * 设置WebViewClient回调监听
         */
        setWebViewClient(new WebViewClient() {
            /**
             * API<24回调
             * @param webView
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Whatever the listener returns decides the navigation: true keeps the WebView
                // from loading the URL itself, false lets it load normally.
                return onWebViewListener.shouldOverrideUrlLoading(webView, url);
            }

            /**
             * API>=24回调
             * @param webView
             * @param request
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Same decision as the string overload, used by newer platforms that pass a
                // WebResourceRequest instead of a plain URL.
                return onWebViewListener.shouldOverrideUrlLoading(webView, request);
            }

            /**
             * 请求失败
             * @param webView
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Only this older error callback is forwarded; the request-based onReceivedError
                // overload keeps the WebViewClient default.
                onWebViewListener.onReceivedError(webView, errorCode, description, failingUrl);
            }

            /**
             * https请求
             * @param webView
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                /**
                 * 证书校验失败时取消访问
                 */
                handler.cancel();
            }

            /**
             * 加载页面
             * @param webView
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Only forwards; the load flag is not reset here, so it stays true after a later
                // navigation starts.
                onWebViewListener.onPageStarted(webView, url, favicon);
            }

            /**
             * 完成页面
             * @param webView
             * @param url
             */
            @Override
            public void onPageFinished(WebView webView, String url) {
                /**
                 * 标记页面完成加载
                 */
                isLoadFinish = true;
                /**
                 * 自动播放，直接执行视频播放
                 */
                if (isAutoPlayAudioVideo) {
                    // Plays only the first video element found in the page; the media setting
                    // applied in settingAction lets this run without a user gesture.
                    webView.loadUrl("javascript:document.querySelector('video').play();");
                }
                // Forwarded after the flag is set, so the listener sees isLoadFinish already true.
                onWebViewListener.onPageFinished(webView, url);
            }
        });
        // Each JavaScript dialog callback returns the listener's answer; returning true means the
        // listener takes charge of the JsResult and must confirm or cancel it itself.
        setWebChromeClient(new WebChromeClient() {
            /**
             * JS的Confirm
             * @param webView
             * @param url
             * @param message
             * @param result
             * @return
             */
            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return onWebViewListener.onJsConfirm(webView, url, message, result);
            }

            /**
             * JS的Prompt
             * @param webView
             * @param url
             * @param message
             * @param defaultValue
             * @param result
             * @return
             */
            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                return onWebViewListener.onJsPrompt(webView, url, message, defaultValue, result);
            }

            /**
             * JS的Alert
             * @param webView
             * @param url
             * @param message
             * @param result
             * @return
             */
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return onWebViewListener.onJsAlert(webView, url, message, result);
            }

            /**
             * 加载进度变动
             * @param webView
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                onWebViewListener.onProgressChanged(webView, newProgress);
            }

            /**
             * 接收到网页的Title
             * @param webView
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                onWebViewListener.onReceivedTitle(webView, title);
            }

            /**
             * 网页请求地理位置权限：不经用户同意，不授予
             * @param origin
             * @param callback
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Denies the origin and passes false for retain, so the refusal is not remembered
                // and the page will be asked about again on its next request.
                callback.invoke(origin, false, false);
            }

            /**
             * LowAPI文件上传
             *
             * @param val
             */
            public void openFileChooser(ValueCallback<Uri> val) {
                // These openFileChooser overloads carry no @Override because they are not part of
                // the public WebChromeClient API; older WebView versions look them up by
                // signature, and this one passes a null accept type.
                onWebViewListener.openFileChooser(val, null);
            }

            /**
             * LowAPI解析带参数文件上传
             *
             * @param val
             * @param acceptType
             */
            public void openFileChooser(ValueCallback<Uri> val, String acceptType) {
                onWebViewListener.openFileChooser(val, acceptType);
            }

            /**
             * LowAPI解析带参数文件上传
             *
             * @param uploadMsg
             * @param acceptType
             * @param capture
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                onWebViewListener.openFileChooser(uploadMsg, acceptType, capture);
            }

            /**
             * API>=21回调
             *
             * @param webView
             * @param filePathCallback
             * @param fileChooserParams
             * @return
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // On newer platforms file selection comes through here with a Uri array callback;
                // the listener must eventually invoke filePathCallback or later chooser requests
                // from the page may not be delivered.
                return onWebViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
        /**
         * 设置下载监听
         */
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            }
        });
    }

    /**
     * 销毁WebView
     */
    @Override
    public void onDestory() {
        // Releases the WebView's native resources; the view cannot be used to load content
        // afterwards.
        destroy();
    }

    /**
     * 设置自动播放音频与动画
     *
     * @param isAutoPlayAudioVideo
     */
    public void setAutoPlayAudioVideo(boolean isAutoPlayAudioVideo) {
        /**
         * 设置自动播放音频与动画
         */
        this.isAutoPlayAudioVideo = isAutoPlayAudioVideo;
        /**
         * 判断是否已经加载出来了，如果加载出来，则需要直接转换播放
         */
        if (isLoadFinish && isAutoPlayAudioVideo) {
            // Mirrors settingAction because settings were already initialised in the constructor,
            // so turning auto-play on later must apply the gesture setting directly before
            // playing.
            if (isAutoPlayAudioVideo && Build.VERSION.SDK_INT >= 17) {
                getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            // Runs the same play script as onPageFinished; if the page has not finished yet, the
            // flag alone is stored and onPageFinished starts playback later.
            loadUrl("javascript:document.querySelector('video').play();");
        }
    }
}
