package com.zenneto.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Web view helpers: the app's user agent, loading and destroying, and rules on links (own pages
 * on the main domain vs external ones, pages that need login carry "webtype=4").
 */
public class WebViewUtil {

    private static final WebViewUtil INSTANCE = new WebViewUtil();

    public static WebViewUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The part the app adds to the web view's user agent, so its pages know they run in the app.
     */
    public String getUserAgent() {
        return "108sq/" + Utility.getVersionName(MyApplication.getInstance());
    }

    public String getCustomUserAgent(WebView webView) {
        return webView.getSettings().getUserAgentString();
    }

    public void customUserAgent(WebView webView) {
        String ua = webView.getSettings().getUserAgentString();
        if (ua == null || !ua.contains(getUserAgent())) {
            webView.getSettings().setUserAgentString(ua + " " + getUserAgent());
        }
    }

    public void loadUrl(WebView webView, String url, Map<String, String> headers) {
        if (webView == null || url == null) {
            return;
        }
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Detaches the web view from its parent and frees it.
     */
    public void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    public static boolean enableDebug() {
        return !Configure.getInstance().isReleaseVersion();
    }

    /**
     * Headers of a page load: the access token while logged in.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (MyApplication.getInstance().getAccessToken() != null) {
            headers.put("Access-Token", TokenFactory.getInstance(MyApplication.getInstance()).getPureToken());
        }
        return headers;
    }

    /**
     * A page title to show; a title that is only the page address shows as "".
     */
    public static String getTitle(String title) {
        if (title == null || title.startsWith("http://") || title.startsWith("https://")) {
            return "";
        }
        return title;
    }

    public static String getJavascript(String funName) {
        return "javascript:" + funName + "()";
    }

    public static boolean isNetOrLocalUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }

    /**
     * An http(s) link whose host is not on the app's main domain.
     */
    public static boolean isExternalLink(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        HttpURLConfig config = HttpURLConfig.getInstance();
        return !(onDomain(host, config.getMainDomain()) || onDomain(host, config.getReleaseMainDomain()));
    }

    private static boolean onDomain(String host, String domain) {
        return !TextUtils.isEmpty(domain) && (host.equals(domain) || host.endsWith("." + domain));
    }

    public static boolean isExternalUrl(String url) {
        return isExternalLink(url);
    }

    public static boolean isExternalLinkNeedLogin(String url) {
        return isExternalLink(url) && url.contains("webtype=4");
    }

    /**
     * The back button walks the page history on the app's own pages, and closes external ones.
     */
    public static boolean canGoBack(String url) {
        return url != null && !isExternalLink(url);
    }
}
