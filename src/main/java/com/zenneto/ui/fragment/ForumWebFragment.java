/*
 * Shows a forum page in a WebView: the arguments supply either a ready page link or the parts of a
 * forum URL, which is built from a local plugin page (or a CDN fallback) with the forum code and
 * page type as query parameters. Script in the page calls JSBridge to start login, read the
 * encrypted mobile number, show or hide a waiting dialog, show toasts and hand over share
 * settings. These bridge calls post messages to mHandler, so the dialog, toast and title work runs
 * on the handler's thread. Share settings from the page are kept in webShareInfo and used by the
 * share popup and by each per-platform share, and every share is logged. The fragment registers
 * for events in onCreate and unregisters in onDestroy, and a login success or an "update_data"
 * event reloads the page.
 */
package com.zenneto.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.NetIcon;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.share.ShareData;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyWebView;
import com.zenneto.ui.view.OperationPopWin;
import com.zenneto.utils.Utility;
import com.zenneto.webview.BaseJSBridge;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumWebFragment extends AbstractAppFragment {
    /**
     * Read from the "forum_code" argument, then used as the forum query value, the share message
     * title, the share log target and the ForumName page-log field.
     */
    private String forumCode;
    private int forumWebPageType;
    private String from;
    private String fromInfo;
    
    /**
     * Filled by Gson from the JSON the page passes to appWebShare, so the JSON keys must match
     * these field names.
     */
    private class WebShareInfo {
        private String shareImg;
        private String link;
        private String title;
        private String describe;
        private boolean isShow;
        /**
         * When true, the share popup opens as soon as the settings arrive instead of waiting for a
         * later share() call.
         */
        private boolean immediate;
    }

    private JSBridge jsBridge;
    protected MyWebView webView;
    /**
     * Set by the last toLogin call and read by loginSuccessCallBack; it starts true, so a login
     * not started from the page also reloads it.
     */
    protected boolean isReloadLoginSuccess = true;
    private CustomProgressDialog progressDialog;
    private static final int WEBVIEW_SHOW_WAITING_DIALOG = 1;
    private static final int WEBVIEW_HIDE_WAITING_DIALOG = 2;
    private static final int WEBVIEW_SHOW_TOAST = 3;
    private static final int WEBVIEW_SET_TITLE = 4;
    private String pageLinkUrl;
    /**
     * Static, so every instance of this fragment shares one queue; clearWaitingListener empties
     * the whole queue, not only this instance's task.
     */
    private static Handler waitingListener = new Handler();
    /**
     * Created with no Looper, so it runs on the thread that builds the fragment. Bridge methods
     * are called by the WebView on another thread and reach the UI only through this handler.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEBVIEW_SHOW_WAITING_DIALOG:
                    try {
                        // Each case swallows its own exceptions, so a bad payload or a dialog
                        // failure drops that one message and the other cases still work.
                        showWaiting((String)  msg.obj);
                    } catch (Exception e) {
                    }

                    break;
                case WEBVIEW_HIDE_WAITING_DIALOG:
                    hideWaiting(); 
                    break;
                case WEBVIEW_SHOW_TOAST:
                    try
                    {
                        showToast((String) msg.obj);
                    }
                    catch(Exception ex)
                    {
                    }
                    break;
                case WEBVIEW_SET_TITLE:
                    // A host that is not a ForumActivity, or a detached fragment, throws here and
                    // the title update is skipped without notice.
                    try {
                        ((ForumActivity) getActivity()).setTitleBarForumName((String) msg.obj);
                    } catch (Exception e) {
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Message.obtain takes a message from the shared pool; obj stays null when nothing is passed,
     * which the hide case relies on.
     */
    private void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        if (obj != null) {
            msg.obj = obj;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus needs at least one @Subscribe method to register; onEvent is that method.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_web, container, false);
        webView = (MyWebView) view.findViewById(R.id.forumWb);
        initBundle();
        init();
        return view;
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            forumCode = bundle.getString("forum_code");
            forumWebPageType = bundle.getInt("forum_web_page_type");
            from = bundle.getString("from");
            fromInfo = bundle.getString("from_info");
            pageLinkUrl = bundle.getString("page_link_url");
        }
    }

    private void init() {
        // When a page link is given, nothing below runs, so the bridge, settings, clients and
        // initial load are skipped.
        if(!TextUtils.isEmpty(pageLinkUrl)){
            return ;
        }
        jsBridge = new JSBridge();
        WebViewUtil.getInstance().customUserAgent(webView);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //安全性 外部链接则不加入JS交互密匙
        if (!WebViewUtil.isExternalLink(pageLinkUrl)) {
            webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
        }

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setOnScrollListener(new MyWebView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                updateTitleViewBgByScroll();
            }
        });
        HashMap<String, String> additionalHttpHeaders = getHeaders();
        // Loads the URL from getUrl with any extra headers from getHeaders.
        webView.loadUrl(getUrl(), additionalHttpHeaders);
    }

    private HashMap<String, String> getHeaders() {
        HashMap<String, String> additionalHttpHeaders = new HashMap<String, String>();
        // Sends Access-Token only when the app holds an access token and WebViewUtil says the page
        // link needs login; otherwise the map is empty.
        if (MyApplication.getInstance().getAccessToken() != null && WebViewUtil.isExternalLinkNeedLogin(pageLinkUrl)) {
            String token = TokenFactory.getInstance(getContext()).getPureToken();
            additionalHttpHeaders.put("Access-Token", token);
        }
        return additionalHttpHeaders;
    }

    private class MyWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true with no activity blocks the navigation, because nothing could open
            // it.
            if (ForumWebFragment.this.getActivity() == null) {
                return true;
            }

            // For an external page link the base client alone decides, so in-app routing through
            // overrideUrl is skipped.
            if (WebViewUtil.isExternalLink(ForumWebFragment.this.pageLinkUrl)) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The base client gets the first try; only URLs it does not handle go to
            // Utility.overrideUrl. The method then returns true either way, so this WebView never
            // loads the URL itself.
            if (!super.shouldOverrideUrlLoading(view, url)) {
                ForumWebFragment.this.overrideUrl(url);
            }
            
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!isActivityExit()) {
                // Titles arrive on the WebView's callback path, so the title bar is set through
                // the handler rather than directly.
                sendMessage(WEBVIEW_SET_TITLE, WebViewUtil.getTitle(title));
            }
        }

    }

    protected String getUrl() {
        // A given page link wins. Otherwise the URL is the plugin page, or the CDN forum page when
        // the plugin has none.
        if(!TextUtils.isEmpty(pageLinkUrl)){
            return pageLinkUrl;
        }
        
        String link = BundleUtils.getInstance(BundleConstant.KEY_FORUM_WEB).getPlugUrl("", PlugAccessType.main);//本地资源
        if (TextUtils.isEmpty(link)) {
            link = HttpURLConfig.getInstance().getDetailCDNUrl() + "/Downloads/widget/online/forum/index.html";
        }

        String stringEncode = forumCode;

        try {
            // Example: forumCode "a b" with page type 3 gives "...?forum=a+b&from=3". If forumCode
            // is null the encode throws, the error is swallowed and the query reads "forum=null".
            stringEncode = URLEncoder.encode(stringEncode, "utf-8");
        } catch (Exception e) {
        }
        return link + "?" + "forum=" + stringEncode + "&from=" + forumWebPageType;

    }

    private void toLogin(boolean isNeedReloadLoginSuccess) {
        this.isReloadLoginSuccess = isNeedReloadLoginSuccess;
        LoginManager.getInstance().login(getActivity());
    }
    
    /**
     * Runs when the "ebus_login_success" key is delivered. The reload happens only if the last
     * page-started login asked for it.
     */
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void loginSuccessCallBack() {
        if (isReloadLoginSuccess) {
            webView.reload();
        }
        jsBridge.openLocalWidget(true);
    }

    private class JSBridge extends BaseJSBridge{

        /**
         * Lets the page choose whether a later login success reloads it, by passing the flag
         * through to the fragment's toLogin.
         */
        @JavascriptInterface
        public void toLogin(boolean isNeedReloadLoginSuccess) {
            if (ForumWebFragment.this.isActivityExit()) {
                return;
            }
             ForumWebFragment.this.toLogin(isNeedReloadLoginSuccess);
        }

        @Override
        @JavascriptInterface
        public String getEncryptMobile() {
            // Returns an empty string rather than null, both after the activity is gone and when
            // no number is available, so page script always gets a string.
            if (ForumWebFragment.this.isActivityExit()) {
                return "";
            }
            String encryptMobile = ForumWebFragment.this.getEncryptMobile();
            return encryptMobile == null ? "" : encryptMobile;
        }

        @JavascriptInterface
        public void showWaiting(String msg) {
            if (ForumWebFragment.this.isActivityExit()) {
                return;
            }
            ForumWebFragment.this.sendMessage(WEBVIEW_SHOW_WAITING_DIALOG, msg);
        }

        @JavascriptInterface
        public void hideWaiting() {
            if (ForumWebFragment.this.isActivityExit()) {
                return;
            }
            ForumWebFragment.this.sendMessage(WEBVIEW_HIDE_WAITING_DIALOG, null);
        }

        @Override
        @JavascriptInterface
        public void showToast(String msg) {
            if (ForumWebFragment.this.isActivityExit()) {
                return;
            }
            ForumWebFragment.this.sendMessage(WEBVIEW_SHOW_TOAST, msg);
        }
        
        @JavascriptInterface
        public void appWebShare(String str) {
            // Unlike the other bridge methods this has no activity-exit check; an immediate share
            // is deferred to mHandler inside setWebShareInfo.
            setWebShareInfo(str);
        }

        @Override
        protected WebView getWebView() {
            return ForumWebFragment.this.webView;
        }

        @Override
        protected Activity getActivity() {
            return ForumWebFragment.this.getActivity();
        }
        
    }

    /**
     * The dialog is built on first use and reused. Each show replaces any pending timeout with a
     * new 15-second one that shows a toast and hides the dialog.
     */
    private void showWaiting(String msg) {
        try {
            if (progressDialog == null) {
                createProgressDialog();
            }
            progressDialog.setTextTip(msg);
            progressDialog.show();
            addWaitingListener(new Runnable() {
                
                @Override
                public void run() {
                    ToastUtils.show(R.string.net_max_waiting_limit); 
                    hideWaiting();
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void hideWaiting() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Cancelling the timeout here keeps a stale timeout from firing after the page hid the
            // dialog itself.
            clearWaitingListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void addWaitingListener(Runnable task){
        clearWaitingListener();
        // 1000 * 15 = 15000 ms before the timeout task runs.
        waitingListener.postDelayed(task, 1000 * 15);
    }
    
    private void clearWaitingListener() {
        waitingListener.removeCallbacksAndMessages(null);
    }

    private void createProgressDialog() {
        progressDialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
    }

    private String getEncryptMobile() {
        String mobile = null;
        mobile = new Encrypt().getEncryptMobile();
        return mobile == null ? "" : mobile;
    }

    private void overrideUrl(String url) {
        Utility.overrideUrl(url, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismisses any open dialog and drops the shared timeout before the WebView is destroyed.
        hideWaiting();
        WebViewUtil.getInstance().destroyWebView(webView);
    }
    
    private void setWebShareInfo(String str) {
        try {
            // A null or empty string makes Gson return null, which clears any earlier settings.
            // Malformed JSON throws before the assignment, so the earlier settings stay.
            webShareInfo = new Gson().fromJson(str, WebShareInfo.class);
            if (webShareInfo != null && webShareInfo.immediate) {
                // Posted to mHandler because this runs from a bridge call, and share() builds and
                // shows a popup.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        share();
                    }
                });
            }
        } catch (Exception e) {
        }
    }
    
    
    private ShareInfo getShareInfo(String platName) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(platName);
        shareInfo.setTitle(webShareInfo.title);
        shareInfo.setContent(webShareInfo.describe);
        shareInfo.setTitleUrl(webShareInfo.link);

        String shareImg = null;
        // shareImg may stay null; ShareData.getFormatUrl gets it as is, and a null result is
        // replaced with the logo URI plus "144.png".
        if(webShareInfo.shareImg != null) {
            shareImg = webShareInfo.shareImg;
        }
        
        shareInfo.setImageURL(new ShareData(getActivity()).getFormatUrl(platName, shareImg));
        if (shareInfo.getImageURL() == null) {
            shareInfo.setImageURL(new NetIcon().getLogoUri() + "144.png");//默认图标
        }

        if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
            shareInfo.setContent(shareInfo.getTitle() + shareInfo.getTitleUrl());
          }
        
        if(shareInfo.getContent() == null) {
            shareInfo.setContent("");
        }
        
        if(shareInfo.getTitle() == null) {
            // With no title from the page, the title becomes the fixed prefix followed by
            // forumCode.
            shareInfo.setTitle(getForumTitle());
        }
        
        shareInfo.setMesssageTitle(forumCode);
        shareInfo.setMesssageType(2);
        
        return shareInfo;
    }
    
    private String getForumTitle(){
        return "分享版块"+forumCode;
    }

    private void share(String platName) {
        if(webShareInfo == null) {
            return;
        }
        ShareInfo shareInfo = getShareInfo(platName);
        // The success callback logs "ShareSuccess", while the "Share" log below is written as soon
        // as the share is requested, whatever its result.
        ShareAuthManager.getInstance().share(getActivity(), shareInfo, new OnAuthShareSuccessCall() {

            @Override
            public void onShareCuccess(String sharedPlatName, SocailAuthResult result, boolean success) {
                aliLogInfoShareSuccess(sharedPlatName);
            }
        });
        aliLogShare(platName);
    }
    
    private void aliLogInfoShareSuccess(String platName) {
        String source = "Forum";
        String target = forumCode;
        AliLogUtil.aliLogShareEvent(source, "ShareSuccess", platName, target);
    }

    /**
     * 分享
     */
    public void share() {
        if(webShareInfo == null) {
            return;
        }
        
        // The popup is built once, so its copy-link URL is the link that was current when it was
        // first created.
        if (sharePopWin == null) {
            sharePopWin = new OperationPopWin(getActivity());
            sharePopWin.setCopyLinkUrl(webShareInfo.link);
            sharePopWin.setItemClickListener(new OperationPopWin.ItemClickListener() {

                @Override
                public void itemClick(String platName) {
                    share(platName);
                }

                @Override
                public void copyLink(String msg) {
                    // Copying a link shows the popup's message as a toast and logs the share under
                    // the platform name "copy".
                    showToast(msg);
                    aliLogShare("copy");
                }

                @Override
                public void menuClick(int position) {

                }
                
            });
        }
        sharePopWin.show(webView);
        
    }
    
    private WebShareInfo webShareInfo;
    private OperationPopWin sharePopWin;

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the "update_data" message acts; any other message is ignored.
        if (event.message.equals("update_data")) {
            updateCity();
        }
    }
    
    private void updateCity() {
        if(webView != null) {
            // The user agent is applied again before the reload so the reloaded page receives the
            // current values.
            WebViewUtil.getInstance().customUserAgent(webView);
            webView.reload(); //刷新
        }
    }
    
    public void refresh() {
        try {
            // Fires a non-bubbling, non-cancelable DOM event named ChangJSBridgeRefreshForForum in
            // the page, so the page's own listener decides what is refreshed. Load errors are
            // swallowed.
            webView.loadUrl("javascript:(function(){"
                    + "window.bridgeEvent = document.createEvent('Event');"
                    + "window.bridgeEvent.initEvent('ChangJSBridgeRefreshForForum', false, false);"
                    + "document.dispatchEvent(window.bridgeEvent);"
                    + "})();");
        } catch (Exception e) {
        }
    }
    
    @Override
    protected boolean isLogPageEvent() {
        return true;
    }
    
    @Override
    protected String getLogPageName() {
        return "Forum";
    }
    
    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams eventArgs = new AliLogParams();
        // Only the arguments that were supplied are added, so absent ones leave their keys out of
        // the page log.
        if(forumCode != null)
            eventArgs.put("ForumName", forumCode);
        if(from != null)
            eventArgs.put("From", from);
        if(fromInfo != null)
            eventArgs.put("FromData", fromInfo);
        return eventArgs;
    }
    
    private void aliLogShare(String platName) {
        String source = "Forum";
        String target = forumCode;
        AliLogUtil.aliLogShareEvent(source, "Share", platName, target);
    }
    
    private void updateTitleViewBgByScroll(){
        if(isActivityExit()){
            return ;
        }
        
        // Only a ForumActivity host gets scroll updates; for any other host scrolling changes
        // nothing.
        if(getActivity() instanceof ForumActivity){
            ((ForumActivity)getActivity()).updateTitleViewBgByScroll(webView);
        }
    }
    

}
