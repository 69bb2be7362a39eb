/*
 * Hosts an in-app browser for the URL in the launch bundle. Pages with a decoded external-link URL
 * run on a Tencent X5 WebView; all other pages run on the system WebView. onCreate first lets
 * SchemeWebPage take the intent. Otherwise setLayout, initParams, initUserInfo and init run in
 * that order, and init configures the system view, attaches JS bridges, may swap in the X5 view,
 * and loads. Helpers such as loadUrl, reload, goBack and getWebViewUrl pick the view through
 * isUseX5, so the X5 view's visibility decides the engine. Bridge calls post share, menu and
 * user-info work to MyHandler; the share fields they fill are cleared at each page start.
 */
package com.zenneto.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.beans.PermissionTipInfo;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.constants.RegexUrl;
import com.zenneto.domain.WhiteDomain;
import com.zenneto.enums.FileChooserType;
import com.zenneto.enums.LogReportType;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.ReportLogsUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.BaseLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.NetIcon;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.managers.socail.SocailLogUtils;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.commodity.StringResultResponse;
import com.zenneto.netdata.service.CommodityService;
import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.scheme.SchemeWebPage;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseWebviewActivity;
import com.zenneto.ui.databinding.FullScreenWebviewLayoutBinding;
import com.zenneto.ui.view.MoreMenuPopWin;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationItemInfo;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.utils.FileProviderUtil;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.WebViewUrl;
import com.zenneto.webview.WebViewUtil;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.coms.dialogs.BaseMessageBox;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.OkRx;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.mapper.UrlParamsEntry;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.PathsUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;
import com.cloud.toasty.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 内置WebView视图
 */
public class WebViewActivity extends BaseWebviewActivity implements View.OnClickListener, OnThemeViewClickListener {

    /**
     * Fallback header title when the page reports none, and fallback share title when neither the
     * page's share data nor the loaded HTML supplies one.
     */
    private static final String DEFAULT_TITLE = "无标题";

    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code for the single-image picker that selectLocalImages starts; onActivityResult
     * matches it to deliver the picked path or release the pending upload.
     */
    private static final int REQUEST_SINGE_IMAGE_SEL = 200;//单图选中

    /**
     * url comes from the launch bundle and is never reassigned after initParams; it drives bridge
     * choice, engine choice, menus and log parameters. currentUrl follows in-page navigations and
     * is the fallback when the engine reports no URL.
     */
    protected String url;
    protected String currentUrl;
    protected UserInfo userInfo;

    /**
     * Source label from the launch bundle, reported as From in page properties only when the URL
     * carries no fromapp108sq parameter.
     */
    private String from;
    private Timeline timeline;
    private RelativeLayout loadErrorRl;
    private Button reloadButton;

    /**
     * Title and meta description of the loaded page, used only as share fallbacks; resetShareValue
     * nulls both at every page start.
     */
    private String htmlTitle;
    private String htmlDescription;
    /**
     * Last URL seen by h5PageCompatibleIntercept; a change resets isReloadHtml so the font-size
     * script can run again for the new page.
     */
    private String historyUrl = "";
    // 是否已经重新加载页面
    private boolean isReloadHtml = false;
    // app是否允许外链页面兼容渲染
    private boolean isEnableDisplayForHtml = false;
    /**
     * Set when the page calls the hideMoreMenu bridge method; it removes the copy-link and
     * open-in-browser items from getMenus.
     */
    private boolean isHideMoreMenu = false;

    /**
     * Decides whether a login success reloads the page; toLogin stores the value the page passed
     * in.
     */
    protected boolean isReloadLoginSuccess = true;
    /**
     * Created in init on the main thread, so messages sent from bridge threads are handled there.
     */
    private WebViewActivity.MyHandler handler;
    // 外链页面的ExternalJSBridge只回传页面描述
    private final Object externalJSBridge = new Object() {
        @JavascriptInterface
        public void showSource(String description) {
            htmlDescription = description;
        }
    };

    /**
     * Copied from WebViewUtil.canGoBack(url) at the end of init; when true, the left title button
     * walks page history and finishes only when history is empty.
     */
    private boolean canGoBack = false;

    /**
     * What codes for MyHandler; they must stay distinct because one switch dispatches on them.
     */
    private static final int MSG_HIDE_MORE_MENU = 1;
    private static final int MSG_UPDATE_USER_INFO = 2;
    private static final int WEBVIEW_SHOW_ERROR_TIP = 20;// 网页提示错误
    private static final int SHOW_NATIVE_SHARE = 21; // 调用原生的分享弹窗
    private static final int WEBVIEW_SHOW_SHARE_POP_WIN = 22;
    /**
     * Set in handleScheme and nulled in onCreate when the scheme consumed the intent, so
     * onBackClick forwards the back key only for a scheme that did not.
     */
    private SchemeWebPage scheme;

    /**
     * Chooses the arrow glyph over the close glyph for the left button in
     * buildCustomActionBarTitle and hiddenWebTitle.
     */
    private boolean isSingle;

    /**
     * Derived from the launch URL by setFileChooserType; selectLocalImages reads it to pick the
     * permission prompt and source label.
     */
    private FileChooserType fileChooserType;

    protected FullScreenWebviewLayoutBinding binding;
    /**
     * Share data pushed by the page through appWebShare; null means the page sent none, which
     * changes menu, share and log behaviour.
     */
    private WebShareInfo webShareInfo;
    protected MoreMenuPopWin moreMenuPopWin;
    protected ThemeTextView headTtv;

    /**
     * Bundle value handed back to the page by the getWebviewName bridge method.
     */
    private String updateWebEventName;

    /**
     * Stays null unless initX5WebView finds an external link; every engine helper reaches it only
     * through isUseX5.
     */
    private WebView x5WebView;

    /**
     * Pending file chooser callbacks, one per engine and API level. Each chooser entry point
     * finishes an older callback before storing its own, and finishFileUpload clears all three, so
     * normally at most one is set.
     */
    private com.tencent.smtt.sdk.ValueCallback<Uri[]> mUploadMessageX5; //选取文件


    private ValueCallback<Uri> mUploadMessage; //选中文件

    private ValueCallback<Uri[]> mUploadMessage5; //持续选中文件

    /**
     * Last progress value from either chrome client, reset to 0 on page start and when the bar is
     * hidden.
     */
    private int progress;
    /**
     * Set by either client's onReceivedError, read at page finish to choose the error tip over the
     * content, and cleared only by refresh.
     */
    private boolean isWebLoadError; //网页加载错误标记

    private ProgressBar progressBar;

    // 相册权限提示框：确认后跳转到应用设置
    private BaseMessageBox mbox = new BaseMessageBox() {
        @Override
        public boolean onItemClickListener(View view, MsgBoxClickButtonEnum mbcbe, String target, Object extra) {
            // Only a Confirm click on a dialog targeted album_permission whose extra is an
            // Activity opens the app settings; returning true reports every click as handled.
            if (TextUtils.equals(target, "album_permission") && mbcbe == MsgBoxClickButtonEnum.Confirm
                    && extra instanceof Activity) {
                RedirectUtils.startAppSettings((Activity) extra);
            }
            return true;
        }
    };

    @Override
    protected void initJSBridge() {
        // Replaces the base activity's bridge with this class's JSBridge so addJSBridge exposes
        // the extra methods below.
        jsBridge = new WebViewActivity.JSBridge();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When SchemeWebPage handles the launch intent the activity builds no layout or web view
        // and returns at once; scheme is nulled so onBackClick skips it.
        if (handleScheme()) {
            scheme = null;
            return;
        }

        // Order matters: setLayout creates binding and headTtv, initParams reads url, and
        // currentUrl must be seeded before init starts the first load.
        setLayout();
        initParams();
        currentUrl = url;
        initUserInfo();
        init();
    }

    private void initParams() {
        url = getStringBundle("url");
        from = getStringBundle("from");
        isSingle = getBooleanBundle("is_single");

        // The launch URL's query is parsed so that an isCompatibleRender value accepted by
        // ObjectJudge.isTrue enables the font-size fix in h5PageCompatibleIntercept.
        UrlParamsEntry entry = new UrlParamsEntry();
        entry.mapper(url);

        this.isEnableDisplayForHtml = ObjectJudge.isTrue(entry.getParams("isCompatibleRender"));
        updateWebEventName = getStringBundle("update_web_event_name");
        setFileChooserType(url);
    }


    /**
     * 设置布局并绑定标题栏点击事件
     */
    protected void setLayout() {
        // Binds the layout and routes title bar clicks to onThemeViewClick; headTtv is cached
        // because many methods null-check it instead of the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.full_screen_webview_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        headTtv = binding.headTtv;
    }


    @Override
    public void onThemeViewClick(View v, int position, ActionType type, String text) {
        MyApplication.getInstance().hideKeyBoard();
        // Left button: optionally start the main screen, then walk history in canGoBack mode,
        // special-case the prestige page, or fall through to onBackClick. Right button: the create
        // label needs a token, any other label opens the popup.
        if (type == ActionType.leftView) {
            // Starting the main screen does not end the handler; the back handling below still
            // runs afterwards.
            if (getBooleanBundle("isStartMain")) {
                RedirectUtils.startActivity(this, MainActivity.class);
            }

            if (canGoBack) {
                if (canGoBack()) {
                    goBack();
                } else {
                    finish();
                }
                return;
            }

            // For this page the system WebView's history is checked directly rather than through
            // the canGoBack helper.
            if (url.contains("/ZT/uerInfo/prestige.html")) {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        onBackClick();
                    }
                } else {
                    onBackClick();
                }
            } else {
                onBackClick();
            }
        } else if (type == ActionType.rightView) {
            if (text.equals("create")) {
                // A null access token counts as logged out, so login starts instead of the create
                // flow.
                if (MyApplication.getInstance().getAccessToken() == null) {
                    LoginManager.getInstance().login(this);
                } else {
                    RedirectUtils.startActivity(this, CommunityJudgeActivity.class);
                    AliLogHelper.getInstance().customEvent("AllCircle", EventNames.Create.name());
                }
            } else {
                showPopMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases waiting listeners and then tears down the X5 view, which is a no-op when it was
        // never created.
        clearWaitingListener();

        destroyX5WebView();
    }

    /**
     * 初始化用户信息管理类
     */
    private void initUserInfo() {
        userInfo = new UserInfo(this);
        timeline = new Timeline(this);
    }


    /**
     * 识别URL是否合法
     */
    protected boolean isContainReleaseDomain(String url) {
        // Non-release builds accept every URL. In release builds the host must equal one of the
        // two fixed hosts or be a subdomain of one, or pass WhiteDomain's list.
        if (!Configure.getInstance().isReleaseVersion()) {
            return true;
        }

        if (isHostOf(url, "primary-site.example")) {
            return true;
        }

        if (isHostOf(url, "mirror-site.example")) {
            return true;
        }

        return WhiteDomain.getInstance().isWhiteList(url);
    }

    /**
     * 判断URL的主机是否属于指定域名（含子域名）
     */
    private static boolean isHostOf(String url, String domain) {
        // Empty input on either side is never a match.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return false;
        }
        if (domain.contains("://")) {
            domain = Uri.parse(domain).getHost();
        }
        String host = Uri.parse(url).getHost();
        if (host == null || domain == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        domain = domain.toLowerCase(Locale.ROOT);
        // Leading dots are stripped so .a.example and a.example behave alike; a domain made only
        // of dots ends empty and matches nothing.
        while (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        if (domain.isEmpty()) {
            return false;
        }
        // Example with domain a.example: hosts a.example and m.a.example match, xa.example does
        // not because the suffix must start with a dot. Both sides were lower-cased with
        // Locale.ROOT, so case never decides.
        return host.equals(domain) || host.endsWith("." + domain);
    }


    /**
     * 添加JS接口类
     */
    protected void addJSBridge() {
        // The check runs once on the launch url, not on later navigations. Matching pages get the
        // full bridge under three names; any other page gets only externalJSBridge, whose single
        // method records the description.
        String mainDomain = HttpURLConfig.getInstance().getMainDomain();
        if (isHostOf(url, mainDomain) || isContainReleaseDomain(url)) {
            webView.addJavascriptInterface(jsBridge, "WebviewJSBridge");
            webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
            webView.addJavascriptInterface(jsBridge, "ExternalJSBridge");
        } else {
            webView.addJavascriptInterface(externalJSBridge, "ExternalJSBridge");
        }
    }


    /**
     * 添加X5的JS接口类
     */
    protected void addX5JSBridge() {
        // Same rule as addJSBridge, applied to the X5 view.
        String mainDomain = HttpURLConfig.getInstance().getMainDomain();
        if (isHostOf(url, mainDomain) || isContainReleaseDomain(url)) {
            x5WebView.addJavascriptInterface(jsBridge, "WebviewJSBridge");
            x5WebView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
            x5WebView.addJavascriptInterface(jsBridge, "ExternalJSBridge");
        } else {
            x5WebView.addJavascriptInterface(externalJSBridge, "ExternalJSBridge");
        }
    }


    /**
     * 获取加工后的URL地址
     */
    private String getGoUrl() {
        // WebViewUrl transforms the launch url for loading; the stored url stays unchanged for the
        // checks elsewhere.
        return new WebViewUrl().getUrl(url);
    }

    /**
     * 加载处理后的URL
     */
    protected void loadGoUrl() {
        loadUrl(getGoUrl());
    }

    /**
     * 加载URL地址
     */
    protected void loadUrl() {
        loadUrl(url);
    }

    /**
     * 窗口初始化
     */
    private void init() {
        buildCustomActionBarTitle();
        initHandler();

        progressBar = findViewById(R.id.progressBar);
        // Views are looked up only after setLayout; reloadButton and loadErrorRl are null-checked
        // where used.
        webView = findViewById(R.id.webview);
        loadErrorRl = findViewById(R.id.ly_tip);
        reloadButton = findViewById(R.id.btn_reload);

        if (reloadButton != null) {
            reloadButton.setOnClickListener(this);
        }

        // Settings go on the system view even when X5 later takes over, so a fallback to this view
        // still works.
        WebViewUtil.getInstance().customUserAgent(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true);


        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setZoom(webView);

        initWebViewClient();
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new MyDownload());

        // Bridges are attached before any load so the first page can call them. initX5WebView must
        // precede loadGoUrl because loadUrl picks the engine from the X5 view's visibility.
        initWebDebug();
        addJSBridge();

        initX5WebView();//初始化X5内核
        loadGoUrl();
        canGoBack = WebViewUtil.canGoBack(url);
    }

    private void initWebDebug() {
        // Remote debugging of web contents is turned on only when WebViewUtil allows it and the
        // API level is 19 or higher.
        if (WebViewUtil.enableDebug()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }


    /**
     * 设置WebViewClient
     */
    protected void initWebViewClient() {
        webView.setWebViewClient(new MyWebViewClient());
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setZoom(android.webkit.WebView webView) {
        WebSettings settings = webView.getSettings();
        // Wide viewport with overview mode fits wide pages to the screen; zoom is on, but the
        // on-screen zoom buttons are hidden on API 11 and above, leaving pinch gestures.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
    }

    /**
     * 加载/刷新页面
     */
    protected void refresh() {
        // Content is shown again only when no error was flagged; the flag is then cleared so the
        // next page finish judges afresh.
        if (!isWebLoadError) {
            showWebView();
        }
        isWebLoadError = false;

        boolean isError = false;
        // On one specific device brand and model with the system WebView active, the view is
        // destroyed and the screen rebuilt through setLayout, initParams, initUserInfo and init
        // instead of calling reload.
        if ("OPPO".equals(Build.BRAND) && "PCHM10".equals(Build.MODEL)) {
            isError = true;
        }

        if (!isUseX5() && isError) {
            WebViewUtil.getInstance().destroyWebView(webView);
            setLayout();
            initParams();
            initUserInfo();
            init();
        } else {
            reload();
        }
    }

    /**
     * 获取菜单项
     *
     * @return 菜单列表
     */
    protected ArrayList<OperationItemInfo> getMenus() {
        // Item ids 1, 6, 9 and 10 are the codes moreMenuClick switches on. Example: with no share
        // data and no hide request the list is refresh and open-in-browser, since copy-link also
        // needs isNeedShowShareMenu to be false.
        ArrayList<OperationItemInfo> menus = new ArrayList<OperationItemInfo>();

        boolean isNeedShowShareMenu = isNeedShowShareMenu();

        // 是否显示复制链接地址
        if (!isHideMoreMenu && !isNeedShowShareMenu) {
            menus.add(new OperationItemInfo(R.drawable.ic_op_copy_link, R.string.webview_copy_url, 1));
        }
        menus.add(new OperationItemInfo(R.drawable.ic_op_refresh, R.string.webview_refresh, 6));

        if (!isHideMoreMenu) {
            menus.add(new OperationItemInfo(R.drawable.ic_op_browser, R.string.webview_open_with_browser, 9));
        }

        // Refund appears only for a positive id; -1 for no match and 0 for an unparsable id both
        // leave it out.
        if (indentifyGroupBuy() > 0) {
            menus.add(new OperationItemInfo(R.drawable.ic_op_refund, R.string.shop_refund, 10));
        }

        return menus;
    }

    protected void showPopMore() {
        // The click is logged after the popup is shown.
        showPopMore(true);
        aliLogShareClick();
    }

    /**
     * With is false the popup opens without menu items, which is how an immediate share request
     * from the page shows share targets alone.
     */
    private void showPopMore(boolean is) {
        ArrayList<OperationItemInfo> menus;
        if (is) {
            menus = getMenus();
        } else {
            menus = new ArrayList<>();
        }
        // The third argument is true when the page's share data asks to hide sharing.
        OperationPopWin win = new OperationPopWin(this, menus, !isNeedShowShareMenu());

        String url = getShareTitleURL();

        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // When the path is exactly coupon_system/evaluate_success, the page's share link
                // becomes the copy target; any parse failure keeps the original URL.
                List<String> paths = uri.getPathSegments();
                boolean flag = paths != null && paths.size() == 2;

                flag = flag & "coupon_system".equals(paths.get(0));
                flag = flag & "evaluate_success".equals(paths.get(1));

                if (flag && webShareInfo != null && webShareInfo.link != null) {
                    url = webShareInfo.link;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        win.setCopyLinkUrl(url);
        win.setItemClickListener(new OperationPopWin.ItemClickListener() {
            @Override
            public void itemClick(String plat) {
                share(plat);
                aliLogShare(plat);
            }

            @Override
            public void copyLink(String url) {
                showToast(url);
                aliLogShare("copy");
            }

            @Override
            public void menuClick(int type) {
                moreMenuClick(type);
            }
        });
        win.show(webView);
    }

    protected void moreMenuClick(int type) {
        // Codes match the ids given in getMenus; unknown codes are ignored.
        switch (type) {
            case 1:
                copyUrl();
                break;
            case 6:
                refresh();
                break;
            case 9:
                startSystemBrowser();
                break;
//「退款」按钮
            case 10:
                // The id is recomputed from the current URL at click time, not taken from when the
                // menu was built.
                showShopRefundDialog(indentifyGroupBuy());
                break;
            default:
                break;
        }
    }

    /**
     * 添加事件接受处理类
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the active engine's history first, otherwise runs onBackClick; it is
        // always consumed, so the default back action never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                goBack();
                return true;
            }
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHandler() {
        handler = new WebViewActivity.MyHandler(this);
    }

    /**
     * 在Activity标题栏添加左右功能按钮
     */
    protected void buildCustomActionBarTitle() {
        // Needs headTtv, so setLayout must have run; isHideWebMoreButton comes from the base
        // activity.
        if (isSingle) {
            headTtv.setLeftViewText(getString(R.string.ch_left_arrow_font));
        }
        initTitleBack();
        if (isFindCircleUrl()) {
            headTtv.setRightViewText(getResources().getString(R.string.community_add_create));
        }

        hideRightButton(isHideWebMoreButton);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three separate checks run in sequence, so one result can trigger more than one of them.
        super.onActivityResult(requestCode, resultCode, data);
        //单选图片结果
        if (requestCode == REQUEST_SINGE_IMAGE_SEL) {
            // A successful pick reads image_path from the extras and hands it to uploadFiles; any
            // other result for this request releases the pending callback with null.
            if (resultCode == Activity.RESULT_OK) {
                Bundle b = data.getExtras();
                String selCover = b.getString("image_path");
                uploadFiles(selCover);
            } else {
                finishFileUpload();
            }
        }

        //取消选择
        if (resultCode == Activity.RESULT_CANCELED) {
            finishFileUpload();
        }

        //商品退款成功监听
        if (requestCode == 202 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("order_detail_callback_info");
            if (bundle == null) {
                return;
            }

            if (bundle.getBoolean("is_close_pre_activity", false)) {
                finish();
            } else {
                if (!bundle.getBoolean("pay_now", false)) {
                    refresh();
                }
            }
        }
    }

    @Override
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void loginSuccessCallBack() {
        super.loginSuccessCallBack();
        // A LOAD_STATUS_ASYNC tag marks a login started by an async bridge call; that one success
        // is consumed by clearing the tag and does not reload.
        if (webView.getTag() != null && webView.getTag().equals(BaseJSBridge.LOAD_STATUS_ASYNC)) {
            webView.setTag(null);
            return;
        }
        if (isReloadLoginSuccess) {
            webView.reload();//页面登陆成功重新加载WebView;
        }
    }


    /**
     * 获取分享页面的URL(优惠券加链接)
     *
     * @return url
     */
    protected String getShareTitleURL() {
        String url = getUrl();

        String pattern = "(http|https)://[^\\s]*/coupon_system/evaluate_success[^\\s]*";
        boolean flag = url.matches(pattern);

        if (webShareInfo != null && url != null && flag) {
            url = webShareInfo.link;
        } else {
            url = getUrl();
        }

        return url;
    }

    private String getUrl() {
        // Falls back to currentUrl when the active engine reports no URL, such as before its first
        // page commits.
        String nUrl = getWebViewUrl();
        if (nUrl == null) {
            nUrl = currentUrl;
        }

        return nUrl;
    }

    /**
     * 复制页面URL
     */
    private void copyUrl() {
        // The toast reports whether StringUtils.copyString said the copy succeeded.
        if (StringUtils.copyString(this, getUrl())) {
            showToast(R.string.webview_copy_url_success);
        } else {
            showToast(R.string.webview_copy_url_failed);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the reload button on the error tip is handled; it runs the same refresh as the menu
        // item.
        if (v.getId() == R.id.btn_reload) {
            refresh();
            return;
        }
    }


    /**
     * 选择本地相册图片
     */
    public void selectLocalImages(final FragmentActivity context) {
        // The work is posted through HandlerManager; fileChooserType picks the permission tip and
        // source label, with career and business by type and anything else using the resume set.
        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... param) {
                PermissionTipInfo permissionTipInfo;
                String from;
                if (fileChooserType.equals(FileChooserType.career)) {
                    permissionTipInfo = PermissionInfoUtil.getStorageMyCareer();
                    from = "MyCareer";
                } else if (fileChooserType.equals(FileChooserType.business)) {
                    permissionTipInfo = PermissionInfoUtil.getStorageBusiness();
                    from = "Business";
                } else {
                    permissionTipInfo = PermissionInfoUtil.getStorageMyResume();
                    from = "MyResume";
                }

                RedirectManager.startImageActivity(getActivity(), REQUEST_SINGE_IMAGE_SEL, from, permissionTipInfo, new Action1() {
                    @Override
                    public void call(Object result) {
                        // Without the permission the picker returns no result, so the page's
                        // callback is released here.
                        if (result != PermissionGrantedType.granted) {
                            finishFileUpload();
                        }
                    }
                });
            }
        });
    }

    /**
     * 结束WebView的文件上传
     */
    private void finishFileUpload() {
        // Only the first non-null callback in this order is answered with null, then all three are
        // cleared. Android expects each chooser callback to be answered once, or the page cannot
        // open another chooser.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        } else if (mUploadMessage5 != null) {
            mUploadMessage5.onReceiveValue(null);
        } else if (mUploadMessageX5 != null) {
            mUploadMessageX5.onReceiveValue(null);
        }

        mUploadMessage = null;
        mUploadMessage5 = null;
        mUploadMessageX5 = null;
    }

    public void uploadFiles(String imagePath) {
        // An empty path is treated as a cancel.
        if (TextUtils.isEmpty(imagePath)) {
            finishFileUpload();
            return;
        }

        try {
            // The file Uri goes to the first pending callback, wrapped in a one-element array for
            // the two multi-file APIs; the finally block answers any other still-pending callback
            // with null and clears them all.
            Uri uri = Uri.fromFile(new File(imagePath));
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
            } else if (mUploadMessage5 != null) {
                Uri[] uris = {uri};
                mUploadMessage5.onReceiveValue(uris);
                mUploadMessage5 = null;
            } else if (mUploadMessageX5 != null) {
                Uri[] uris = {uri};
                mUploadMessageX5.onReceiveValue(uris);
                mUploadMessageX5 = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            finishFileUpload();
        }
    }

    private void setTitle() {
        // A null engine title keeps the previous htmlTitle rather than clearing it.
        String title = getWebViewTitle();
        if (title != null) {
            htmlTitle = title;
        }
    }

    private void viewOnPageStarted() {
        // Shared by both engines' onPageStarted; clearing share values here ties share data to the
        // page that set it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progress = 0;
        resetShareValue();
    }

    private void viewOnPageFinished() {
        // The description script runs only for the system WebView, because getHtmlDescription
        // loads it into webView.
        setTitle();
        if (isWebLoadError) {
            showLoadErrorTip();
        } else {
            showWebView();
            if (!isUseX5()) {
                getHtmlDescription();
            }
        }
    }

    private void resetProgressBar() {
        // Called when progress reaches 100; the bar reappears at the next page start.
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progress = 0;
    }


    /**
     * 页面加载完成后按需进行外链页面兼容渲染
     */
    private void h5PageCompatibleIntercept(String url) {
        // about:blank is ignored so it neither updates historyUrl nor runs the script.
        if (TextUtils.equals(url, "about:blank")) {
            return;
        }

        if (!TextUtils.equals(this.historyUrl, url)) {
            isReloadHtml = false;
            this.historyUrl = url;
        }

        // Runs only when the launch URL enabled compatible rendering and this URL has not been
        // handled yet.
        if (isReloadHtml || !isEnableDisplayForHtml) {
            return;
        }

        fixH5();
    }

    /**
     * 解决H5页面显示不完整
     * 其核心思想就是将html元素的font-size与页面宽度挂钩
     */
    private void fixH5() {
        // Example: a 360px wide page gets 360/16 = 22.5px; widths above 640 are capped at 640/16 =
        // 40px, so rem-based layouts scale with the view. setTimeout with 0 defers the change
        // until the current script turn ends.
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:setTimeout(function(){");
        sb.append("var view_width = document.getElementsByTagName('html')[0].getBoundingClientRect().width;");
        sb.append("var _html = document.getElementsByTagName('html')[0];");
        sb.append("_html.style.fontSize=(view_width>640?640/16:view_width/16)+'px';");
        sb.append("},0)");
        webView.loadUrl(sb.toString());
    }

    /**
     * 根据properties正则匹配标签 返回标签内容的列表
     *
     * @param content    文档内容
     * @param properties 标签属性，如<link id="xx".../>标签，其属性id的值为“xx”
     * @return 标签内容的列表
     */
    public static List<String> match(String content, String tag, String properties) {
        // Example: match("<meta name='description' content='x'>", "meta", "name") returns
        // ["description"]. The lazy group with optional quotes also takes unquoted values up to
        // the next space or closing bracket; each match adds one entry.
        List<String> textList = new ArrayList<String>();
        Pattern patternTag = Pattern.compile("<" + tag + "[^<>]*?\\s" + properties + "=['\"]?(.*?)['\"]?(\\s.*?)?>");
        Matcher matcherTag = patternTag.matcher(content);
        while (matcherTag.find()) {
            textList.add(matcherTag.group(1));
        }

        return textList;
    }

    private void toLogin(boolean isReloadLoginSuccess) {
        // Stores the reload choice that loginSuccessCallBack reads when the login result arrives.
        this.isReloadLoginSuccess = isReloadLoginSuccess;
        LoginManager.getInstance().login(this);
    }

    private boolean hasIMEI() {
        // True only for a non-null, non-empty value from DeviceInfoManager; hasIMSI follows the
        // same rule.
        String imeiString = DeviceInfoManager.getInstance().getImei();

        if (imeiString == null || imeiString.length() <= 0) {
            return false;
        }
        return true;
    }

    private boolean hasIMSI() {
        String imsiString = DeviceInfoManager.getInstance().getImsi();

        if (imsiString == null || imsiString.length() <= 0) {
            return false;
        }
        return true;
    }

    private void hideMoreMenu() {
        isHideMoreMenu = true;
    }

    private void toHideMoreMenu() {
        // Called from a bridge thread; the handler applies the flag on the main thread, and it
        // takes effect the next time the menu is built.
        handler.sendEmptyMessage(MSG_HIDE_MORE_MENU);
    }

    private void showLoadErrorTipByWeb() {
        sendMessage(WEBVIEW_SHOW_ERROR_TIP, null);
    }

    private void hiddenWebTitle() {
        // Switches the title bar to white text on the web-title background and hides the padding
        // view, with the glyph chosen by isSingle.
        if (headTtv == null) {
            return;
        }

        if (isSingle) {
            headTtv.setLeftViewText(getString(R.string.ch_left_arrow_font));
        } else {
            headTtv.setLeftViewText(getString(R.string.ch_title_close_icon_font));
        }

        int whiteColor = getResources().getColor(R.color.white);
        headTtv.setTitleColor(whiteColor);
        headTtv.setLeftViewTextColor(whiteColor);
        headTtv.setRightViewTextColor(whiteColor);
        headTtv.setActionBarBackgroundResource(R.drawable.bg_web_title);
        binding.padding.setVisibility(View.GONE);
    }

    private void startSystemBrowser() {
        try {
            // Opens the current URL through FileProviderUtil with a read grant; when no activity
            // can take it, a toast replaces the crash.
            Intent intent = new Intent("android.intent.action.VIEW", FileProviderUtil.obtainUri(this, getUrl()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.webview_open_sys_browser_failed);
        }
    }

    private boolean handleScheme() {
        // The SchemeWebPage instance is kept so onBackClick can forward the back key when the
        // scheme did not consume the intent.
        scheme = new SchemeWebPage(this);
        return scheme.handleScheme(getIntent());
    }

    @Override
    protected void onBackClick() {
        // Scheme back handling and the order-list refresh event run before the close decision,
        // even when the page intercepts the close.
        if (scheme != null) {
            scheme.onBackKey();
        }

        // Leaving an order-evaluate or pay-success page posts an event so the consumer order list
        // refreshes.
        if (url != null && (url.contains("coupon_system/order_evaluate") || url.contains("coupon_system/pay_success"))) {
            EBus.getInstance().post("ch_bus_refresh_consumer_order");
        }

        //是否拦截关闭按钮
        if (isInterceptClose) {
            // The page's beforeCloseWebWindow function is called instead of finishing, leaving the
            // close to the page.
            WebViewUtil.getInstance().loadUrl(webView, getFunUrl("beforeCloseWebWindow", null), null);
        } else {
            finish();
        }
    }

    private int indentifyGroupBuy() {
        // Runs RegexUrl.GROUP_BUY_REGEX case-insensitively on the current URL and takes group 11
        // as the id. Returns -1 when the match or that group is missing, 0 when the group is not
        // an integer, otherwise the parsed id.
        Matcher matcher = Pattern.compile(RegexUrl.GROUP_BUY_REGEX, Pattern.CASE_INSENSITIVE).matcher(getUrl());
        boolean isGroupBuy = matcher.find();
        String shopSlug = null;
        String shopTypeIdStr = null;
        if (isGroupBuy) {
            shopSlug = matcher.group(0);
            shopTypeIdStr = matcher.group(11);
        }
        if (shopSlug != null && shopTypeIdStr != null) {
            int shopTypeId = 0;
            try {
                shopTypeId = Integer.valueOf(shopTypeIdStr);
            } catch (Exception e) {
            }
            return shopTypeId;
        } else {
            return -1;
        }
    }


    private void showShopRefundDialog(final int shopID) {
        // Confirm starts the refund request for the given id; both buttons dismiss the dialog.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.shop_refund_content));
        builder.setPositiveButton(R.string.shop_refund_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                shopRefund(shopID);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void shopRefund(int shopID) {
        // The waiting dialog opened here is closed in onCompleted, which runs after success or
        // error.
        showWaiting(getResources().getString(R.string.moderators_commit_tip));
        new CommodityService().shopRefund(shopID, new OnSuccessfulListener<StringResultResponse>(){
            @Override
            public void onSuccessful(StringResultResponse response, DataType fromType, Object... objs) {
                // State 0 shows a network error, state 1 moves to the my-items page, state 100
                // shows the server's message; other states do nothing.
                if (response.getState() == 0) {
                    showToast(R.string.network_error);
                    return;
                } else if (response.getState() == 1) {
                    BundleUtils bundleUtils = BundleUtils.getInstance(BundleConstant.KEY_MY_ITEMS);
                    // The my-items plugin URL is preferred; when it is empty, the fixed page under
                    // the shop base URL is used, loaded into webView directly.
                    String url = bundleUtils.getPlugUrl("", PlugAccessType.main);
                    if (TextUtils.isEmpty(url)) {
                        url = PathsUtils.combine(UrlsProvider.getUrl(UrlType.BASE_URL_SHOP), "/frontEnd/page/my.html");
                    }

                    webView.loadUrl(url);
                } else if (response.getState() == 100) {
                    ToastUtils.show(response.getResult());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                ToastErrorUtil.showRequestErrorToast(errorType, "退款失败");
            }

            @Override
            public void onCompleted(Object... params) {
                hideWaiting();
            }
        });
    }

    private void getHtmlDescription() {
        if (isWebLoadError) {
            return;
        }
        // Reads the content of a meta description tag, trying the lowercase name before the
        // capitalised one, and passes it or an empty string to ExternalJSBridge.showSource, which
        // stores it in htmlDescription.
        String js = "javascript:window.ExternalJSBridge.showSource((function(){\n" + "  var des = document.querySelector('meta[name=description]'),\n" + "      desU = document.querySelector('meta[name=Description]');\n" + "  if(des){\n" + "     return des.getAttribute('content');\n" + "  }else if(desU){\n" + "    return desU.getAttribute('content');\n" + "  }else{\n" + "    return '';\n" + "  }\n" + "})());";
        webView.loadUrl(js);
    }

    private void setWebShareInfo(String url) {
        // Runs from the HandlerManager post in appWebShare. Native share wins over the immediate
        // popup; with neither flag the data is only stored for the next menu open and for logging.
        webShareInfo = JsonUtils.parseT(url, WebShareInfo.class);
        if (webShareInfo.isNativeShare) {
            // 如果支持app-service的原生分享，就按app-service提供的方式进行分享
            sendMessage(SHOW_NATIVE_SHARE, webShareInfo);
        } else {
            if (webShareInfo.immediate) {
                sendMessage(WEBVIEW_SHOW_SHARE_POP_WIN, null);
            }
        }
    }

    /**
     * 根据提供的分享内容进行原生内容分享
     *
     * @param webShareInfo 网页提供的分享内容
     */
    private void nativeShare(WebShareInfo webShareInfo) {
        // Maps the page's share fields onto a ShareInfo without the title, URL or image fallbacks
        // that share applies.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(webShareInfo.title);
        shareInfo.setContent(webShareInfo.describe);
        shareInfo.setImageURL(webShareInfo.shareImg);
        shareInfo.setTitleUrl(webShareInfo.link);
        shareInfo.setIsImage(webShareInfo.isImage);
        ShareAuthManager.getInstance().nativeShare(this, shareInfo);
    }

    private boolean isNeedShowShareMenu() {
        // No share data counts as showing sharing; otherwise the page's isShow flag decides.
        if (webShareInfo == null) {
            return true;
        }

        return webShareInfo.isShow;
    }

    protected void share(String platName) {
        // Builds the share from page data first, then fills gaps from htmlTitle, htmlDescription,
        // getUrl() and the app logo, and finally applies defaults.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(platName);
        if (webShareInfo != null) {
            shareInfo.setTitle(webShareInfo.title);
            shareInfo.setContent(webShareInfo.describe);
            shareInfo.setTitleUrl(webShareInfo.link);
            String url = null;
            if (webShareInfo.shareImg != null) {
                url = webShareInfo.shareImg;
            }

            // For both WeChat targets a png image gets a format suffix, e.g. a.png becomes
            // a.png?imageView2/0/format/jpg.
            if ((platName.equals(Wechat.NAME) || platName.equals(WechatMoments.NAME)) && (url != null && url.endsWith("png"))) {
                url = url + "?imageView2/0/format/jpg";
            }

            shareInfo.setImageURL(url);
        }

        if (shareInfo.getTitle() == null) {
            shareInfo.setTitle(htmlTitle);
        }

        if (shareInfo.getContent() == null) {
            shareInfo.setContent(htmlDescription);
        }

        if (shareInfo.getTitleUrl() == null) {
            shareInfo.setTitleUrl(getUrl());
        }

        if (shareInfo.getImageURL() == null) {
            shareInfo.setImageURL(new NetIcon().getLogoUri() + "144.png");
        }

        // Weibo and SMS content becomes the title followed directly by the URL, replacing any
        // description.
        if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
            shareInfo.setContent(shareInfo.getTitle() + shareInfo.getTitleUrl());
        }

        if (shareInfo.getContent() == null) {
            shareInfo.setContent("");
        }

        if (shareInfo.getTitle() == null) {
            shareInfo.setTitle(DEFAULT_TITLE);
            shareInfo.setMesssageTitle("分享网页");
        }

        shareInfo.setMesssageType(5);//自定义消息类型
        WebShareInfo webShareInfoNew = null;
        // A copy is handed to the success callback because resetShareValue nulls webShareInfo when
        // the next page starts, before the share result may arrive.
        if (webShareInfo != null) {
            webShareInfoNew = webShareInfo.clone();
        }
        ShareAuthManager.getInstance().share(this, shareInfo, new ShareSuccessCall(webShareInfoNew));
    }

    private void resetShareValue() {
        htmlTitle = null;
        htmlDescription = null;
        webShareInfo = null;
    }

    class MyDownload implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            startDownload(url);
        }
    }

    /**
     * A substring test: any URL containing .apk anywhere, query included, counts.
     */
    private boolean isApk(String url) {
        if (url == null) {
            return false;
        }

        if (!url.contains(".apk")) {
            return false;
        }

        return true;
    }

    private void startDownload(String url) {
        // Non-apk downloads are dropped; apk URLs go to the system with ACTION_VIEW.
        if (!isApk(url)) {
            return;
        }

        Uri downloadUri = Uri.parse(url);
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, downloadUri);
        startActivity(downloadIntent);
    }


    /**
     * APP-分享提示框-阿里云统计
     */
    public void aLiYunStatisticsShareTopRight() {
        // Reports a ShareClick event on PageFold with the URL-encoded current URL.
        Map<String, String> p = new HashMap<>();
        p.put("Url", getEncodingUrl(getUrl()));
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ShareClick", "PageFold", p);
    }


    /**
     * 分享点击日志上报(ShareClick事件)
     */
    protected void aliLogShareClick() {
        // Page name Coupons adds CouponsId, CommentSuc adds OrderId and OrderNo, and no share data
        // or any other page name reports as WebView with no extra parameters.
        BaseLogInfo<HashMap<String, String>> logInfo = new BaseLogInfo<HashMap<String, String>>();

        logInfo.setLogReportType(LogReportType.custom);
        logInfo.setReportEvent("ShareClick");
        HashMap<String, String> param = logInfo.getParams();

        if (webShareInfo == null) {
            logInfo.setPageName("WebView");
            ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
            return;
        }

        // 优惠券分享页
        if (TextUtils.equals(webShareInfo.pageName, "Coupons")) {
            logInfo.setPageName(webShareInfo.pageName);
            param.put("CouponsId", webShareInfo.couponsId);
            ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
            return;
        }

        // 评论成功页面分享
        if (TextUtils.equals(webShareInfo.pageName, "CommentSuc")) {
            logInfo.setPageName(webShareInfo.pageName);
            param.put("OrderId", webShareInfo.orderId);
            param.put("OrderNo", webShareInfo.orderNo);
            ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
            return;
        }

        logInfo.setPageName("WebView");
        ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
    }


    /**
     * 返回Url的编码
     *
     * @return Url的编码
     */
    private String getEncodingUrl(String url) {
        String encode = url;
        try {
            encode = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encode;
    }


    @Override
    protected void hideRightButton(boolean flag) {
        // Safe before setLayout because headTtv is null-checked.
        if (headTtv != null) {
            headTtv.setRightViewVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    private void toUpdateUserInfo(String url) {
        // The value set also clears the users_medal_cache entry before the update event is sent.
        if (url != null && url.equals("set")) {
            OkRx.getInstance().clearCache("users_medal_cache");
        }

        sendMessage(MSG_UPDATE_USER_INFO, url);
    }

    private void sendMessage(int what, Object object) {
        // All handler traffic goes through here so bridge threads never touch views directly.
        Message msg = new Message();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    public void sendUpdateUserInfoEvent(String url) {
        // The URL is posted through EventBus inside a MessageEvent named update_user_info.
        MessageEvent me = new MessageEvent("update_user_info");
        me.setData(url);
        EventBus.getDefault().post(me);
    }

    static class MyHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the activity alive; once it is
         * collected, messages are dropped.
         */
        private WeakReference<WebViewActivity> weakReference;

        MyHandler(WebViewActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_HIDE_MORE_MENU:
                        activity.hideMoreMenu();
                        break;
                    case MSG_UPDATE_USER_INFO:
                        activity.sendUpdateUserInfoEvent((String) msg.obj);
                        break;

                    case WEBVIEW_SHOW_ERROR_TIP:
                        activity.showLoadErrorTip();
                        break;

                    case WEBVIEW_SHOW_SHARE_POP_WIN:
                        activity.showPopMore(false);
                        break;

                    case SHOW_NATIVE_SHARE:
                        activity.nativeShare((WebShareInfo) msg.obj);
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> p = new HashMap<>();
        String curUrl = getEncodingUrl(url);
        p.put("Url", curUrl);

        //url解析
        Map urlData = timeline.getParsedUrlParams(url);
        // The From value prefers the URL's fromapp108sq parameter over the bundle's from; FromData
        // is added only when the URL has fromapp108sqdata.
        String tagUrl = (String) urlData.get("fromapp108sq");
        String fromApp108sqData = (String) urlData.get("fromapp108sqdata");

        if (tagUrl != null) {
            p.put("From", tagUrl);
        } else {
            if (from != null) {
                p.put("From", from);
            }
        }

        if (fromApp108sqData != null) {
            p.put("FromData", fromApp108sqData);
        }

        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(p);
    }

    private void showWebView() {
        // Shows whichever view is active and hides the error tip.
        if (isUseX5()) {
            if (x5WebView.getVisibility() == View.GONE) {
                x5WebView.setVisibility(View.VISIBLE);
            }
        } else {
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        hideLoadErrorTip();
    }

    private void hideWebView() {
        // Hiding the X5 view also makes isUseX5 false, so until it is shown again the engine
        // helpers address the system WebView.
        if (isUseX5()) {
            if (x5WebView.getVisibility() == View.VISIBLE) {
                x5WebView.setVisibility(View.GONE);
            }
        } else {
            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
            }
        }
    }

    private void showLoadErrorTip() {
        // The tip shows only when the view exists and is hidden; the content view is always
        // hidden.
        if (loadErrorRl != null && loadErrorRl.getVisibility() == View.GONE) {
            loadErrorRl.setVisibility(View.VISIBLE);
        }

        hideWebView();
    }

    private void hideLoadErrorTip() {
        if (loadErrorRl != null && loadErrorRl.getVisibility() == View.VISIBLE) {
            loadErrorRl.setVisibility(View.GONE);
        }
    }

    private void startEditActivity() {
        // Opens the editor for the good_shop forum, then applies the slide-from-bottom transition.
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("enter_edit_type", 2);
        intent.putExtra("forum_code", "good_shop");
        intent.putExtra("forum_name", "好店");
        startActivity(intent);
        ActivityJump.startActivityFromBottom(this);
    }

    @Override
    protected String getLogPageName() {
        // The interest settings page logs as FavSetting and takes the base class's event
        // arguments; every other page logs as WebView with URL and title.
        if (isInterestTagSettingPage()) {
            return "FavSetting";
        } else {
            return "WebView";
        }
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        if (isInterestTagSettingPage()) {
            return super.getPageEventArgs();
        }

        AliLogParams params = new AliLogParams();
        params.put("Url", getEncodingUrl(url));
        if (getWebViewTitle() != null) {
            params.put("Title", getWebViewTitle());
        }

        return params;
    }

    private boolean isInterestTagSettingPage() {
        // Exact string equality, so any query or fragment on the launch URL makes this false.
        String interestTagSettingPageUrl = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/pop_activity/interest/interest.html";
        if (url != null && url.equals(interestTagSettingPageUrl)) {
            return true;
        }

        return false;
    }

    protected void aliLogShare(String plat) {
        // Without share data a generic share event with the launch url is sent. With share data
        // only the Coupons and CommentSuc page names produce a report; any other page name sends
        // nothing.
        if (webShareInfo == null) {
            AliLogUtil.aliLogShareEvent("WebView", "Share", plat, url);
            return;
        }

        BaseLogInfo<HashMap<String, String>> logInfo = new BaseLogInfo<HashMap<String, String>>();
        logInfo.setLogReportType(LogReportType.custom);
        logInfo.setReportEvent("Share");
        HashMap<String, String> param = logInfo.getParams();

        // 优惠券分享
        if (TextUtils.equals(webShareInfo.pageName, "Coupons")) {
            logInfo.setPageName(webShareInfo.pageName);
            param.put("CouponsId", webShareInfo.couponsId);
            param.put("ShareChannel", SocailLogUtils.getLogShareChannelCode(plat));
            ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
            return;
        }

        // 评论成功页面的分享
        if (TextUtils.equals(webShareInfo.pageName, "CommentSuc")) {
            logInfo.setPageName(webShareInfo.pageName);
            param.put("OrderId", webShareInfo.orderId);
            param.put("OrderNo", webShareInfo.orderNo);
            param.put("ShareChannel", SocailLogUtils.getLogShareChannelCode(plat));
            ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
            return;
        }
    }

    protected void aliLogShareSuccess(String plat) {
        // Generic share-success event with the launch url, used when no share data was captured.
        AliLogUtil.aliLogShareEvent("WebView", "ShareSuccess", plat, url);
    }

    /**
     * Filled from the page's JSON by JsonUtils.parseT in setWebShareInfo; isShow, immediate and
     * isNativeShare steer the UI, pageName selects the log branch, and couponsId, orderId and
     * orderNo are log parameters.
     */
    private class WebShareInfo {
        private boolean isShow;
        private String title;
        private String describe;
        private String shareImg;
        private String link;
        private boolean immediate;
        private boolean isImage;
        private boolean isNativeShare;
        private String pageName;
        private String couponsId; // 优惠券id
        private String orderId;
        private String orderNo;

        @Override
        protected WebShareInfo clone() {
            // Copies all twelve fields into a new instance; String fields share the same immutable
            // values.
            WebShareInfo webShareInfo = new WebShareInfo();
            webShareInfo.isShow = this.isShow;
            webShareInfo.title = this.title;
            webShareInfo.describe = this.describe;
            webShareInfo.shareImg = this.shareImg;
            webShareInfo.link = this.link;
            webShareInfo.immediate = this.immediate;
            webShareInfo.isImage = this.isImage;
            webShareInfo.isNativeShare = this.isNativeShare;
            webShareInfo.pageName = this.pageName;
            webShareInfo.couponsId = this.couponsId;
            webShareInfo.orderId = this.orderId;
            webShareInfo.orderNo = this.orderNo;
            return webShareInfo;
        }
    }

    private class ShareSuccessCall extends OnAuthShareSuccessCall {
        private WebShareInfo shareInfo;

        /**
         * Holds the snapshot taken in share, so logging reflects the page that started the share.
         */
        public ShareSuccessCall(WebShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        @Override
        public void onShareCuccess(String plat, SocailAuthResult socailAuthResult, boolean isWorkThread) {
            // Without a snapshot the generic event is logged; with one, only Coupons and
            // CommentSuc produce a report, with the same parameters as aliLogShare plus
            // ShareChannel.
            if (shareInfo == null) {
                aliLogShareSuccess(plat);
                return;
            }

            BaseLogInfo<HashMap<String, String>> logInfo = new BaseLogInfo<HashMap<String, String>>();
            logInfo.setLogReportType(LogReportType.custom);
            logInfo.setReportEvent("ShareSuccess");
            HashMap<String, String> param = logInfo.getParams();

            // 优惠券分享成功
            if (TextUtils.equals(shareInfo.pageName, "Coupons")) {
                logInfo.setPageName(shareInfo.pageName);
                param.put("CouponsId", shareInfo.couponsId);
                param.put("ShareChannel", SocailLogUtils.getLogShareChannelCode(plat));
                ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
                return;
            }

            // 评论成功页面分享
            if (TextUtils.equals(shareInfo.pageName, "CommentSuc")) {
                logInfo.setPageName(shareInfo.pageName);
                param.put("OrderId", shareInfo.orderId);
                param.put("OrderNo", shareInfo.orderNo);
                param.put("ShareChannel", SocailLogUtils.getLogShareChannelCode(plat));
                ReportLogsUtils.getInstance().asyncReport("assembly_type_report_log", logInfo);
                return;
            }
        }
    }

    /**
     * 网页调用的JS接口
     */
    protected class JSBridge extends BaseWebviewActivity.JSBridge {

        /**
         * JavascriptInterface methods run on a WebView background thread, so methods that touch
         * views or share state hand off to the handler or HandlerManager.
         */
        protected JSBridge() {
            super();
        }

        @JavascriptInterface
        public void toLogin(boolean isReload) {
            // The reload flag is stored first, then login starts; loginSuccessCallBack reads it
            // later.
            WebViewActivity activity = WebViewActivity.this;
            if (activity != null) {
                activity.toLogin(isReload);
            }
        }

        @JavascriptInterface
        public boolean hasIMEI() {
            WebViewActivity activity = WebViewActivity.this;
            return activity != null ? activity.hasIMEI() : false;
        }

        @JavascriptInterface
        public boolean hasIMSI() {
            WebViewActivity activity = WebViewActivity.this;
            return activity != null ? activity.hasIMSI() : false;
        }

        @JavascriptInterface
        public void hideMoreMenu() {
            WebViewActivity activity = WebViewActivity.this;
            if (activity != null) {
                activity.toHideMoreMenu();
            }
        }

        @JavascriptInterface
        public void shareWebPageToWeiXin(String title, String titleUrl, String content, String imageUrl) {
            // Each share method builds a type 4 ShareInfo for one platform straight from the
            // page's arguments with no success callback, skipping the webShareInfo fallbacks used
            // by share.
            if (WebViewActivity.this != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setPlatName(Wechat.NAME);
                shareInfo.setType(4);
                shareInfo.setTitle(title);
                shareInfo.setTitleUrl(titleUrl);
                shareInfo.setContent(content);
                shareInfo.setImageURL(imageUrl);
                ShareAuthManager.getInstance().share(getActivity(), shareInfo, null);
            }
        }

        @JavascriptInterface
        public void shareWebPageToWeiXinFriends(String title, String titleUrl, String content, String imageUrl) {
            if (WebViewActivity.this != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setPlatName(WechatMoments.NAME);
                shareInfo.setType(4);
                shareInfo.setTitle(title);
                shareInfo.setTitleUrl(titleUrl);
                shareInfo.setContent(content);
                shareInfo.setImageURL(imageUrl);
                ShareAuthManager.getInstance().share(getActivity(), shareInfo, null);
            }
        }

        @JavascriptInterface
        public void shareWebPageToQQ(String title, String titleUrl, String content, String imageUrl) {
            if (WebViewActivity.this != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setPlatName(QQ.NAME);
                shareInfo.setType(4);
                shareInfo.setTitle(title);
                shareInfo.setTitleUrl(titleUrl);
                shareInfo.setContent(content);
                shareInfo.setImageURL(imageUrl);
                ShareAuthManager.getInstance().share(getActivity(), shareInfo, null);
            }
        }

        @JavascriptInterface
        public void shareWebPageToQzone(String title, String titleUrl, String content, String imageUrl) {
            if (WebViewActivity.this != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setPlatName(QZone.NAME);
                shareInfo.setType(4);
                shareInfo.setTitle(title);
                shareInfo.setTitleUrl(titleUrl);
                shareInfo.setContent(content);
                shareInfo.setImageURL(imageUrl);
                ShareAuthManager.getInstance().share(getActivity(), shareInfo, null);
            }
        }

        @JavascriptInterface
        public void appWebShare(String json) {
            // The JSON is wrapped in an array for RunnableParamsN and parsed after the post, off
            // the bridge thread.
            HandlerManager.getInstance().post(new RunnableParamsN<String>() {
                @Override
                public void run(String... params) {
                    setWebShareInfo(params[0]);
                }
            }, new String[]{json});
        }

        @JavascriptInterface
        public void showSource(String description) {
            // Also writes htmlDescription, the same field externalJSBridge writes for other pages.
            Log.e("", "______" + description + "____");
            htmlDescription = description;
        }

        @JavascriptInterface
        public void updateUserInfo(String type) {
            // The value set additionally clears the medal cache before the update event is posted.
            toUpdateUserInfo(type);
        }

        @Override
        protected void hiddenNavBar() {
            // The base bridge's hide request restyles the title bar rather than removing it.
            hiddenWebTitle();
        }

        @JavascriptInterface
        public void showErrorPage() {
            // Lets the page show the native error tip; it goes through the handler because it
            // changes view visibility.
            showLoadErrorTipByWeb();
        }

        @JavascriptInterface
        public void startEditDynamic() {
            startEditActivity();
        }

        @JavascriptInterface
        public String getWebviewName() {
            return updateWebEventName;
        }

        @Override
        protected void loadJsFun(String js) {
            // Script from the base bridge goes through loadUrl so it reaches whichever engine is
            // active.
            WebViewActivity.this.loadUrl(js);
        }
    }

    protected void setTitleText(String title) {
        if (headTtv != null) {
            headTtv.setTitle(title);
        }
    }

    @SubscribeEBus(receiveKey = "web_receive_message")
    public void webReceiveMessage(String name) {
        // EBus delivers the payload, and the inherited two-argument loadUrl forwards it to the
        // page's receiveMessage function.
        loadUrl("receiveMessage", name);
    }

    @SubscribeEBus(receiveKey = "ch_edit_comment_bridge_call")
    public void onEventEditCommentCall(String json) {
        // Passes the comment editor result to the page's openEditCommentCallback function.
        loadUrl("openEditCommentCallback", json);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected boolean isLogPageEvent() {
        // Enables page event logging, which uses getLogPageName and getPageEventArgs.
        return true;
    }

    private boolean isFindCircleUrl() {
        // The URL is decoded first so a percent-encoded path still matches.
        return !TextUtils.isEmpty(url) && URLDecoder.decode(url).contains("/community/find-circle");
    }


    //X5内核切换开始
    private boolean isUseX5() {
        // Visibility doubles as the engine selector: a created but hidden X5 view counts as not in
        // use.
        return x5WebView != null && x5WebView.getVisibility() == View.VISIBLE;
    }

    /**
     * 只有外链初始化X5内核
     */

    private void initX5WebView() {
        try {
            // Only a decoded launch URL classed as external switches engines: the X5 view is shown
            // and the system view hidden, making isUseX5 true. An exception before the swap leaves
            // the system WebView in charge.
            if (!WebViewUtil.isExternalLink(URLDecoder.decode(url, "UTF-8"))) { //判断是否为外链
                return;
            }

            x5WebView = findViewById(R.id.x5Webview);

            x5WebView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            setX5WebSettings();
            setX5WebViewChrome();
            setX5WebViewClient();
            addX5JSBridge();
            setLongClick();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置X5内核的WebSettings
     */
    private void setX5WebSettings() {

        // Cache mode is LOAD_NO_CACHE, so X5 loads skip the cache; cache and database paths are
        // private app directories made by getDir.
        com.tencent.smtt.sdk.WebSettings x5WebSettings = x5WebView.getSettings();
        x5WebSettings.setAllowFileAccess(true);
        x5WebSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        x5WebSettings.setSupportZoom(true);
        x5WebSettings.setBuiltInZoomControls(true);
        x5WebSettings.setUseWideViewPort(true);
        x5WebSettings.setSupportMultipleWindows(false);
        x5WebSettings.setAppCacheEnabled(true);
        x5WebSettings.setDomStorageEnabled(true);
        x5WebSettings.setJavaScriptEnabled(true);
        x5WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        x5WebSettings.setGeolocationEnabled(true);
        x5WebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        x5WebSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        x5WebSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        x5WebSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        x5WebSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        x5WebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        setX5UserAgent();
    }

    /**
     * 解析URL参数判断是否设置UA
     */
    private void setX5UserAgent() {
        // The app's user agent is appended to X5's default only when the launch URL contains
        // webtype=3 or webtype=4.
        if (url.contains("webtype=3") || url.contains("webtype=4")) {
            String defaultUA = x5WebView.getSettings().getUserAgentString() + " " + WebViewUtil.getInstance().getUserAgent();
            x5WebView.getSettings().setUserAgentString(defaultUA);
        }
    }

    /**
     * 设置X5内核的WebChromeClient
     */
    private void setX5WebViewChrome() {
        x5WebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                progressBar.setProgress(i);
                progress = i;

                if (i == 100) {
                    resetProgressBar();
                }
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String title) {
                // An empty title shows the default text; otherwise WebViewUtil.getTitle shapes it
                // before it reaches the header.
                super.onReceivedTitle(webView, title);
                String defaultTitle = "无标题";
                if (!TextUtils.isEmpty(title)) {
                    defaultTitle = WebViewUtil.getTitle(title);
                }
                setTitleText(defaultTitle);
            }

            //处理weebview文件上传
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any older X5 callback is answered first so the page is not left waiting, then
                // the image picker starts; returning true claims the chooser.
                if (mUploadMessageX5 != null) finishFileUpload();
                mUploadMessageX5 = filePathCallback;
                selectLocalImages(getActivity());
                return true;
            }
        });
    }

    /**
     * 设置WebViewClient
     */
    private void setX5WebViewClient() {
        x5WebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // Net and local URLs load inside and become currentUrl; any other scheme goes to
                // the system with ACTION_VIEW, and returning true stops X5 from loading it, even
                // when no app could open it.
                if (x5WebView == null) {
                    return false;
                }

                if (WebViewUtil.isNetOrLocalUrl(url)) {
                    currentUrl = url;
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                try {
                    final Intent intent;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }

                return true;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Shared page-start handling resets the progress bar and share data.
                viewOnPageStarted();
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onPageFinished(webView, url);
                viewOnPageFinished();
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Only flags the error; viewOnPageFinished decides to show the tip.
                isWebLoadError = true;
            }
        });
    }

    /**
     * 销毁X5WebView
     */
    private void destroyX5WebView() {
        try {
            // The view is detached from its parent before destroy; any exception during teardown
            // is ignored.
            if (x5WebView != null) {
                if (x5WebView.getParent() != null) {
                    ((ViewGroup) x5WebView.getParent()).removeView(x5WebView);
                }
                x5WebView.removeAllViews();
                x5WebView.destroy();
            }
        } catch (Exception e) {

        }
    }


    private void loadUrl(String url) {
        // X5 loads carry the headers from getHeaders; the system view loads without extra headers.
        if (isUseX5()) {
            HashMap<String, String> headers = getHeaders();
            x5WebView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * 获取外链加载Header
     *
     * @return header
     */
    private HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Access-Token is added only when a token exists and WebViewUtil says this external link
        // needs login.
        if (MyApplication.getInstance().getAccessToken() != null && WebViewUtil.isExternalLinkNeedLogin(url)) {
            headers.put("Access-Token", TokenFactory.getInstance(this).getPureToken());
        }

        return headers;
    }

    private void reload() {
        // reload, goBack, canGoBack, getWebViewTitle and getWebViewUrl all dispatch on isUseX5 the
        // same way.
        if (isUseX5()) {
            x5WebView.reload();
        } else {
            webView.reload();
        }
    }

    private void goBack() {
        if (isUseX5()) {
            x5WebView.goBack();
        } else {
            webView.goBack();
        }
    }

    private boolean canGoBack() {
        if (isUseX5()) {
            return x5WebView.canGoBack();
        } else {
            return webView.canGoBack();
        }
    }

    private String getWebViewTitle() {
        String title = null;

        if (isUseX5()) {
            title = x5WebView.getTitle();
        } else {
            title = webView.getTitle();
        }

        return title;
    }

    private String getWebViewUrl() {
        String url = null;

        if (isUseX5()) {
            url = x5WebView.getUrl();
        } else {
            url = webView.getUrl();
        }

        return url;
    }

    /**
     * X5内核WebView长按事件
     */
    private void setLongClick() {
        x5WebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For hit types 5 and 8 a one-item choice from R.array.h5_save_image appears;
                // picking the first entry saves the hit's extra, and returning true consumes the
                // long press.
                final com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult = x5WebView.getHitTestResult();

                if (hitTestResult.getType() == 5 || hitTestResult.getType() == 8) {
                    String[] menus = getResources().getStringArray(R.array.h5_save_image);

                    MyAlertDialog.Builder builder = new MyAlertDialog.Builder(WebViewActivity.this);
                    builder.setSingleChoiceItems(menus, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case 0:
                                    saveImageData(hitTestResult.getExtra());
                                    break;

                                default:

                                    break;
                            }
                        }
                    });

                    builder.create().show();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * 图片保存
     */
    private void saveImageData(final String pic) {
        // A valid URL is downloaded by the inherited downloadImage; anything else is treated as
        // inline data and written only after storage permission is granted.
        if (TextUtils.isEmpty(pic)) {
            return;
        }

        if (URLUtil.isValidUrl(pic)) {
            downloadImage(pic);
        } else {
            PermissionCheckAuxiliary permission = new PermissionCheckAuxiliary();
            permission.apply(getActivity(), PermissionInfoUtil.getStorageSaveImage(), new Action1<PermissionGrantedType>() {
                @Override
                public void call(PermissionGrantedType args) {
                    if (args != PermissionGrantedType.granted) {
                        return;
                    }

                    saveImageDataAsync(pic);
                }
            }, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void saveImageDataAsync(final String src) {
        Function<Object, String> fun = new Function<Object, String>() {

            @Override
            public String apply(Object o) throws Exception {
                try {
                    // Takes the text after the first comma as Base64, e.g.
                    // data:image/png;base64,<payload> yields <payload>, decodes a bitmap and
                    // writes it as JPEG at quality 100 to a new file.
                    String base64 = src.split(",")[1];
                    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);

                    Bitmap bitMap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                    String filePath = getFilePath(getFileName());

                    FileOutputStream fos = new FileOutputStream(filePath);
                    try {
                        // Any failure, including no comma or undecodable data, ends in null, which
                        // the observer reports as a failed save.
                        boolean isOk = bitMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        fos.flush();
                        if (isOk) {
                            return filePath;
                        }
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                }

                return null;
            }
        };

        // The result arrives on the main thread; a path triggers the media scanner and a success
        // toast.
        ChRxJavaUtils.doAsyncCallbackInMain(fun, "").subscribe(new DefaultChRxObserver<String>() {
            @Override
            public void onNext(String filePath) {
                if (!TextUtils.isEmpty(filePath)) {
                    startMediaScanner(filePath);
                    showToast(R.string.save_file_success);
                } else {
                    showToast(R.string.save_file_failed);
                }
            }
        });
    }

    private void setFileChooserType(String url) {
        if (url.contains("/haodian_apply/")) {
            fileChooserType = FileChooserType.business;
        } else if (url.contains("/career/")) {
            fileChooserType = FileChooserType.career;
        } else {
            fileChooserType = FileChooserType.resume;
        }
    }

    //X5内核切换结束

    private void changeGoForwardStatus(android.webkit.WebView webView) {

    }

    protected class MyWebViewClient extends BaseWebviewActivity.MyWebViewClient {

        protected MyWebViewClient() {
            super();
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // super runs first for its side effects; a special URL is then consumed without
            // updating currentUrl.
            boolean result =  super.shouldOverrideUrlLoading(view, url);

            if (isSpecialUrl(url)) {
                return true;
            }

            currentUrl = url;
            return result;
        }

        @Override
        public void onPageFinished(android.webkit.WebView webView, String url) {
            // Page-finish handling runs before the compatibility script, so the error check and
            // title update are not delayed by it.
            super.onPageFinished(webView, url);
            viewOnPageFinished();

            h5PageCompatibleIntercept(url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            viewOnPageStarted();
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only flags the error; the tip appears at page finish.
            isWebLoadError = true;
        }
    }

    private class MyWebChromeClient extends android.webkit.WebChromeClient {

        /**
         * Page console output goes to the app logger and is also passed to the default handling.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.info(consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(android.webkit.WebView webView, int i) {
            // Same progress handling as the X5 client.
            super.onProgressChanged(webView, i);
            progressBar.setProgress(i);
            progress = i;

            if (i == 100) {
                resetProgressBar();
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView webView, String title) {
            // Uses the shared default title constant where the X5 client uses a literal.
            String defaultTitle = DEFAULT_TITLE;
            if (!TextUtils.isEmpty(title)) {
                defaultTitle = WebViewUtil.getTitle(title);
            }
            setTitleText(defaultTitle);
        }

        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // These overloads have no @Override: they are not part of the public WebChromeClient
            // API and are matched by signature on older system WebViews, each storing the
            // single-file callback after releasing any pending one.
            if (mUploadMessage != null || mUploadMessage5 != null) finishFileUpload();
            mUploadMessage = valueCallback;
            selectLocalImages(getActivity());
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            if (mUploadMessage != null || mUploadMessage5 != null) finishFileUpload();
            mUploadMessage = valueCallback;
            selectLocalImages(getActivity());
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (mUploadMessage != null || mUploadMessage5 != null) finishFileUpload();
            mUploadMessage = valueCallback;
            selectLocalImages(getActivity());
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any pending system callback is answered before the new one is stored; returning true
            // claims the chooser.
            if (mUploadMessage != null || mUploadMessage5 != null) finishFileUpload();
            mUploadMessage5 = filePathCallback;
            selectLocalImages(getActivity());
            return true;

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is allowed for the main domain or a release-listed origin; retain is false,
            // so the prompt decision is not remembered.
            boolean allow = isHostOf(origin, HttpURLConfig.getInstance().getMainDomain()) || isContainReleaseDomain(origin);
            callback.invoke(origin, allow, false);
        }
    }

}
