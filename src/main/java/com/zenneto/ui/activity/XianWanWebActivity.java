/*
 * Hosts a web page in a WebView, loaded from the "url" bundle extra, and lets that page's
 * JavaScript ask the app to check whether a package is installed, launch it, download it, or open
 * a link in an external browser. Calls from the page arrive on JSBridge, are posted as Messages to
 * MyHandler, and are acted on only while the current page's scheme, host and port still match the
 * starting URL. Results go back to the page by loading javascript: URLs that call
 * CheckInstall_Return and setProgress. currentPackageName, set by checkInstall, is shared with
 * installApp and the download progress listener, so a page must call CheckInstall for a package
 * before InstallAPP to get progress for it.
 */
package com.zenneto.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zenneto.managers.XianWanDownloadTaskManager;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.SimpleWebviewLayoutBinding;
import com.zenneto.utils.CommonUtils;
import com.zenneto.webview.WebViewUtil;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.GlobalUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class XianWanWebActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    /**
     * Message codes carried in Message.what from JSBridge and matched in the MyHandler switch.
     */
    private final int CHECK_INSTALL = 1;
    private final int OPEN_APP = 2;
    private final int INSTALL_APP = 3;
    private final int BROWSER = 4;

    /**
     * url is the fixed starting address and pageUrl follows the latest page started;
     * isStartOriginPage compares the two.
     */
    private String url;
    private String pageUrl;
    private SimpleWebviewLayoutBinding binding;
    /**
     * Written by every checkInstall call, even an empty one, and read as the download task's
     * package and the progress filter.
     */
    private String currentPackageName;
    private MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.simple_webview_layout);
        url = getStringBundle("url");
        // pageUrl starts equal to url so calls from the first page pass the origin check even
        // before onPageStarted has run.
        pageUrl = url;
        // Created in onCreate on the main thread, so its messages are handled on the main looper
        // where WebView and startActivity calls are allowed.
        myHandler = new XianWanWebActivity.MyHandler(XianWanWebActivity.this);
        binding.headTtv.setOnThemeViewClickListener(this);
        binding.headTtv.setRightViewVisibility(View.GONE);
        initWebView();
        binding.webview.loadUrl(url);

    }

    private void initWebView() {
        // 获取WebSettings
        WebSettings webSettings = binding.webview.getSettings();

        // 设置UA
        webSettings.setUserAgentString(webSettings.getUserAgentString());

        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        XianWanWebActivity.JSBridge jsBridge = new XianWanWebActivity.JSBridge();
        // Exposed under the name "android", so the page calls window.android.CheckInstall(...) and
        // the other bridge methods.
        binding.webview.addJavascriptInterface(jsBridge, "android");

        // 设置WebViewClient类辅助处理各种通知、请求事件
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        PackageManager packageManager = MyApplication.getInstance()
                                .getApplicationContext().getPackageManager();
                        List<ResolveInfo> info = packageManager.queryIntentActivities(intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        // If no activity matches, or parsing or starting throws, control falls
                        // through and the WebView tries to load the URL itself.
                        if (info.size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        Logger.error("setWebViewClient", "shouldOverrideUrlLoading: " + e.getMessage());
                    }
                }

                // Below API 26 the URL is loaded explicitly in this WebView and consumed; from O
                // on the default result lets the WebView load it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Tracks the page being loaded so bridge calls can be checked against the origin
                // of the page that actually made them.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            /**
             * https证书验证失败时交由父类默认处理
             *
             * @param view  Webview
             * @param handler 用于操作https错误
             * @param error 发生的错误
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Keeps the header title in step with the page's document title.
                binding.headTtv.setTitle(title);
            }
        });
    }

    @Override
    public void onThemeViewClick(View v, int id, ActionType actionType, String object) {
        // Only the left header button is handled; it behaves like the back key.
        if (actionType == ActionType.leftView) { // 点击左边
            onClickBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is torn down and the listener cleared so the download manager stops
        // forwarding progress into this finished activity.
        WebViewUtil.getInstance().destroyWebView(binding.webview);
        XianWanDownloadTaskManager.getInstance().setOnDownloadListener(null);
    }

    private XianWanDownloadTaskManager.OnDownloadListener onDownloadListener = new XianWanDownloadTaskManager
            .OnDownloadListener() {

        @Override
        public void onProgressUpdate(String packageName, int progress) {
            try {
                // Progress is forwarded only for the package last checked; for example, after
                // CheckInstall("a.b"), progress 40 for "a.b" loads
                // javascript:setProgress('a.b',40), while other packages are ignored. Exceptions
                // are swallowed.
                if (!TextUtils.isEmpty(currentPackageName)) {
                    if (TextUtils.equals(packageName, currentPackageName)) {
                        String url = "javascript:setProgress('" + packageName + "'," + progress + ")";
                        binding.webview.loadUrl(url);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    private void checkInstall(String packageName) {
        // Assigned before the empty check, so an empty request clears the current package.
        currentPackageName = packageName;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        boolean isInstall = false;
        Context context = MyApplication.getInstance().getApplicationContext();
        // Scans every installed package for an exact name match; the loop does not stop early, but
        // the result is the same.
        List<PackageInfo> packageList = GlobalUtils.getAllApps(context);
        if (!ObjectJudge.isNullOrEmpty(packageList)) {
            for (PackageInfo packageInfo : packageList) {
                if (TextUtils.equals(packageName, packageInfo.packageName)) {
                    isInstall = true;
                }
            }
        }
        // Replies 1 when installed and 0 otherwise, including when the package list is null or
        // empty.
        String url = "javascript:CheckInstall_Return(" + (isInstall ? 1 : 0) + ")";
        binding.webview.loadUrl(url);
    }

    private void openApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        PackageManager packageManager = getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // then nothing happens.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void installApp(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The listener is registered before the task is added so early progress reaches the page;
        // the package name comes from the preceding CheckInstall.
        XianWanDownloadTaskManager.getInstance().setOnDownloadListener(onDownloadListener);
        XianWanDownloadTaskManager.getInstance().addDownloadTask(url, currentPackageName);
    }

    private void openBrowser(String url) {
        // Only URLs accepted by CommonUtils.isNetUrl are opened; anything else is dropped
        // silently.
        if (!CommonUtils.isNetUrl(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("openBrowser", "openBrowser: " + e.getMessage());
        }
    }

    private boolean isStartOriginPage() {
        String current = pageUrl;
        // With either URL missing the check fails, so bridge calls are dropped.
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri cur = Uri.parse(current);
        Uri origin = Uri.parse(url);
        return TextUtils.equals(cur.getScheme(), origin.getScheme())
                && TextUtils.equals(cur.getHost(), origin.getHost())
                && cur.getPort() == origin.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here so it walks WebView history before closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onClickBack() {
        // Steps back through page history first and finishes the activity only when there is none
        // left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            RedirectUtils.finishActivity(XianWanWebActivity.this);
        }
    }

    /**
     * 调用Js方法回调类
     */
    private class JSBridge {
        /**
         * These methods run on a WebView background thread, not the main thread, so each one only
         * posts a message for MyHandler to act on.
         */
        @JavascriptInterface
        public void CheckInstall(String packageName) {
            sendHandlerMsg(CHECK_INSTALL, packageName);
        }

        @JavascriptInterface
        public void OpenAPP(String packageName) {
            sendHandlerMsg(OPEN_APP, packageName);
        }

        @JavascriptInterface
        public void InstallAPP(String url) {
            sendHandlerMsg(INSTALL_APP, url);
        }

        @JavascriptInterface
        public void Browser(String url) {
            sendHandlerMsg(BROWSER, url);
        }

        /**
         * Wraps the argument as a String in Message.obj with the given code; a null argument stays
         * null and is skipped by the handler.
         */
        private void sendHandlerMsg(int what, String msg) {
            Message m = new Message();
            m.what = what;
            m.obj = msg;
            myHandler.sendMessage(m);
        }
    }

    /**
     * 接收调用JS得到的Android回调数据
     */
    private class MyHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a finished activity in memory; a cleared
         * reference makes the message a no-op.
         */
        WeakReference<XianWanWebActivity> activityWeakReference;

        MyHandler(XianWanWebActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            XianWanWebActivity activity = activityWeakReference.get();
            // Requests are ignored unless the activity is alive and the WebView is still on the
            // starting origin, so pages reached by navigation cannot drive these actions.
            if (activity != null && activity.isStartOriginPage()) {
                switch (msg.what) {
                    case CHECK_INSTALL:
                        if (msg.obj != null) {
                            checkInstall(String.valueOf(msg.obj));
                        }
                        break;
                    case OPEN_APP:
                        if (msg.obj != null) {
                            openApp(String.valueOf(msg.obj));
                        }
                        break;
                    case INSTALL_APP:
                        if (msg.obj != null) {
                            installApp(String.valueOf(msg.obj));
                        }
                        break;
                    case BROWSER:
                        if (msg.obj != null) {
                            openBrowser(String.valueOf(msg.obj));
                        }
                        break;
                    default:
                        break;
                }
            }
            // The base handleMessage is reached for every message, acted on or not.
            super.handleMessage(msg);
        }
    }
}
