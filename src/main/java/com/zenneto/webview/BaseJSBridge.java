/*
 * Exposes native features to a web page's JavaScript. Each @JavascriptInterface method either
 * returns a value at once (user, site, device or cache data) or starts native work: HTTP requests,
 * sharing, publishing, permission prompts, media playback and screen launches. JavaScript calls
 * arrive on a WebView background thread, so many entry points send a message code to the shared
 * Handler, and its handleMessage switch runs the native step on the thread that built the bridge.
 * Results go back to the page by loading "javascript:" URLs that name a callback the page supplied
 * in its JSON. State for pending requests (widget, IM login JSON, contact and SMS callbacks) lives
 * in instance fields, so a newer call of the same kind replaces the older one's callback.
 */
package com.zenneto.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.beans.ChConfigInfo;
import com.zenneto.bridges.LocationBridge;
import com.zenneto.bridges.PermissionBridge;
import com.zenneto.bridges.RewardVideoBridge;
import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.InfoLayoutConfig;
import com.zenneto.data.ImageInfo;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MapNavInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.PersonalInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.data.ShareWebPageInfo;
import com.zenneto.data.WebPermissionInfo;
import com.zenneto.data.WebPubInfo;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.im.manager.CIMCallback;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.PermissionLogInfo;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.DatingManager;
import com.zenneto.logic.ForumIdentify;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.logic.PublishCheck;
import com.zenneto.logic.PublishLimit;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.map.MapUtils;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResult;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.scheme.SchemeActionLogics;
import com.zenneto.sharedpreferences.DatingUserInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.BrowserPicActivity;
import com.zenneto.ui.activity.BusinessOrdersActivity;
import com.zenneto.ui.activity.BusinessWalletActivity;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.DatingMessageActivity;
import com.zenneto.ui.activity.DatingMessageChatActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.EditCommentActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.OrderDetailActivity;
import com.zenneto.ui.activity.XianWanWebActivity;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.CustomWebView;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.PostInfoTypePopWin;
import com.zenneto.utils.CommonUtils;
import com.zenneto.utils.Device;
import com.zenneto.utils.DualAppUtils;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.MiitHelper;
import com.zenneto.utils.PackageUtils;
import com.zenneto.utils.PermissionInfoUtil;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.zenneto.video.audio.AudioWebUtil;
import com.zenneto.video.mediavideo.JCMediaManager;
import com.zenneto.video.shortvideo.VideoHelper;
import com.cloud.chsocial.SocailManager;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.beans.ContactsItem;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action0;
import com.cloud.objects.events.Action1;
import com.cloud.objects.events.OnContactsCallListener;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.manager.ContactsManager;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.objects.utils.NetworkUtils;
import com.cloud.toasty.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the hosting Activity and WebView and may override the empty hooks
 * locationFail, hiddenNavBar, setShareWebTitleUrl and getMsgInfo. getActivity may return null, and
 * many methods check for that, or for a finishing Activity, before acting.
 */
public abstract class BaseJSBridge {

    private final static String SEND_SMS_PERMISSION_DIALOG_TARGET = "mobile_contact_permission";
    private final static String MOBILE_CONTANT_PERMISSION_DIALOG_TARGET = "mobile_contact_permission";
    /**
     * Message codes: each is the what of a Message handled by the switch in handler. A new code
     * needs a unique value, a sender and a matching case.
     */
    private final static int WECHAT_AUTHORIZE = 1;
    private final static int SHOW_NATIVE_SHARE = 2;
    private final static int SYSTEM_SHARE = 3;
    private final static int TO_PAY_ACCOUNT_SETTING = 4;
    private final static int TO_PAY_THIRD_ACCOUT_SETTING = 5;
    private final static int SEND_SMS = 7;
    private final static int PLAY_REWARD_VIDEO_AD = 8;
    private final static int REFRESH_MY_COUPONS_TIP = 9;
    private final static int TO_POST_CATEGORY = 10;
    private final static int MODIFY_RESIDENT_SITE = 12;
    private final static int LOAD_REWARD_VIDEO_AD = 13;
    private final static int SHOW_GOLD_COIN_TIP = 11;
    private final static int TO_XIAN_WAN_Web = 14;
    private final static int GET_OAID = 15;
    private final static int SEND_VERIFY_CODE = 16;
    private final static int TO_USER_MANAGE_PAGE = 17;
    private final static int GET_NOTIFY_STATE = 18;
    private final static int SET_NOTIFY_STATE = 19;
    private final static int USER_LOGIN_OUT = 20;
    private final static int JUMP_THIRD_APP = 21;
    private final static int WEB_STATISTICS = 22;
    private static final int TO_DATING_SECRET_CHAT = 23;
    private final static int APPLY_PERMISSIONS = 24;
    private final static int CHECK_PERMISSIONS = 25;
    private final static int TO_TASK_CENTER = 104;

    /**
     * Tag that toLoginAsync places on the WebView before the asynchronous login starts, marking
     * the view with this value.
     */
    public static String LOAD_STATUS_ASYNC = "load_status_async";

    /**
     * Created lazily by initAudioWebUtil and then reused, so one player and one callback listener
     * serve every audio call from the page.
     */
    private AudioWebUtil audioWebUtil;
    protected abstract Activity getActivity();

    protected abstract WebView getWebView();

    /**
     * Hook run when LocationBridge reports failure in getLocationInfo; it is empty here, so a
     * subclass overrides it to react.
     */
    public void locationFail(){

    }

    /**
     * Hook run through the Handler by hideNavBar; it is empty unless a subclass overrides it.
     */
    protected void hiddenNavBar() {

    }

    /**
     * Waiting dialog shown while native-publish images download; dimissDialog closes it on both
     * success and failure.
     */
    private CustomProgressDialog publishWaiting;

    /**
     * Reused across publishes; downloadImage sets a new listener before each download, so the
     * latest publish receives the completion.
     */
    private WebImageDownload webImageDownload;

    /**
     * Created on the first load or play and then shared, so both calls go to the same
     * RewardVideoBridge instance.
     */
    private RewardVideoBridge rewardVideoBridge;

    /**
     * Entry point for page HTTP requests, and ajax1 does the same. The JSON becomes an AjaxInfo,
     * its query-style params become a map, and CommonService sends the request, with the page's
     * callbacks named in the JSON.
     */
    @JavascriptInterface
    public void ajax(String message) {
        getHttpData(message);
    }

    @JavascriptInterface
    public void ajax1(String message){
        getHttpData(message);
    }

    @JavascriptInterface
    public void webStatistics(String message) {
        // Sent through the Handler so WebStatisticsHelper.postWebStatistics runs on the handler's
        // thread rather than the WebView background thread.
        sendHandlerMessage(WEB_STATISTICS, message);
    }


    @JavascriptInterface
    public void shareWebPage(String message) {
        shareWebPageToPlatform(message);
    }


    @JavascriptInterface
    public int getOSName() {
        return 1;
    }

    @JavascriptInterface
    public void systemShare(String webInfo){
        // Sent through the Handler so ShareAuthManager.systemShare receives the raw string on the
        // handler's thread.
        sendHandlerMessage(SYSTEM_SHARE, webInfo);
    }

    /**
     * Shares the given text as content through the ShortMessage platform; no result is reported
     * back to the page.
     */
    @JavascriptInterface
    public void sendMessage(String json) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(ShortMessage.NAME);
        shareInfo.setContent(json);

        ShareAuthManager.getInstance().share(activity, shareInfo, null);
    }

    /**
     * Delegates the lookup to a new LocationBridge, which receives the WebView to answer the page;
     * a failure calls the overridable locationFail hook.
     */
    @JavascriptInterface
    public void getLocationInfo(){

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        LocationBridge locationBridge = new LocationBridge();
        locationBridge.getLocationInfo(activity, getWebView(), new Action0() {
            @Override
            public void call() {
                locationFail();
            }
        });

    }

    /**
     * Returns null when JsonUtils cannot build an AjaxInfo, and each caller treats that as a
     * reason to ignore the call.
     */
    public AjaxInfo getAjaxInfo(String json) {
        return JsonUtils.fromJson(json, AjaxInfo.class);
    }



//region 网络请求数据

    private CommonService commonService = new CommonService();

    /**
     * Unparseable JSON drops the request, and the page gets no callback.
     */
    private void getHttpData(String json) {
        AjaxInfo ajaxInfo = getAjaxInfo(json);
        if (ajaxInfo == null) {
            return;
        }

        HashMap<String, Object> params = getParams(ajaxInfo);

        sendRequest(ajaxInfo, params);
    }

    /**
     * Turns "k=v&k2=v2" into a map, or returns null (no params) when the string is null or empty.
     * Each pair splits only at its first '=', so "a=1&b&t=x=y" gives {a:"1", b:"", t:"x=y"}. When
     * isNeedDecode is set, only values are decoded by StringUtils.getDecodeString. A duplicate key
     * keeps the last value.
     */
    public HashMap<String, Object> getParams(AjaxInfo ajaxInfo) {
        String paramsStr = ajaxInfo.getParams();
        if (isEmpty(paramsStr)) {
            return null;
        }

        HashMap<String, Object> params = new HashMap<>();
        String[] paramsArr = paramsStr.split("&");
        for (int i = 0; i < paramsArr.length; i++) {
            String[] temp = paramsArr[i].split("=", 2);

            if (temp.length > 1) {
                String arg = temp[1];
                if (ajaxInfo.getIsNeedDecode()) {
                    arg = StringUtils.getDecodeString(temp[1]);
                }

                params.put(temp[0], arg);
            } else {
                params.put(temp[0], "");
            }
        }
        return params;
    }

    private boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * One listener serves all bridge requests. It reads the extras in the order sendRequest passes
     * them: [0] the AjaxInfo, [1] the dialog (may be null), [2] the Looper of the calling thread.
     */
    private OnSuccessfulListener<String> onBridgeRequestListener = new OnSuccessfulListener<String>() {

        @Override
        public void onSuccessful(String message, DataType type, final Object... extraData) {
            AjaxInfo ajaxInfo = (AjaxInfo) extraData[0];
            // An empty body counts as failure, so the page's error callback runs instead of
            // success with ''.
            if (TextUtils.isEmpty(message)) {
                sendRequestOnFailure(ajaxInfo);
            } else {
                // The body is escaped first because getFunUrl places it inside a single-quoted
                // JavaScript string literal.
                loadUrl(ajaxInfo.getSuccess(), getWebEscapesString(message));
            }
        }

        @Override
        public void onError(ErrorType type, final Object... extraData) {
            AjaxInfo ajaxInfo = (AjaxInfo) extraData[0];
            sendRequestOnFailure(ajaxInfo);
        }

        // Closes the waiting dialog on the Looper captured at request time and then calls the
        // page's complete callback.
        @Override
        public void onCompleted(Object... extraData) {
            AjaxInfo ajaxInfo = (AjaxInfo) extraData[0];
            CustomProgressDialog dialog = (CustomProgressDialog) extraData[1];
            Looper running_looper = (Looper) extraData[2];

            sendRequestOnFinish(ajaxInfo, dialog, running_looper);
        }
    };

    /**
     * Escapes text for a single-quoted JavaScript literal. Backslashes are doubled first so that
     * escapes added later are not doubled again; newlines then become \n and single quotes \'. The
     * last step keeps an escaped double quote intact: a\"b becomes a\\"b after the first step and
     * a\\\"b after the last, which JavaScript reads back as a\"b.
     */
    private String getWebEscapesString(String str) {
        str = str.replace("\\", "\\\\");
        str = str.replace("\n", "\\n");
        str = str.replace("'", "\\'");
        str = str.replace("\\\"", "\\\\\"");
        return str;
    }

    /**
     * Dismissal is posted to the Looper captured in sendRequest instead of running on the
     * callback's thread; the complete call is skipped when the page named no callback.
     */
    private void sendRequestOnFinish(AjaxInfo ajaxInfo, CustomProgressDialog dialog, Looper running_looper) {
        if (dialog != null) {

            HandlerManager.getBuilder(running_looper).post(new RunnableParamsN<CustomProgressDialog>() {
                @Override
                public void run(CustomProgressDialog... data) {
                    dismissWaitingDialog(data[0]);
                }
            }, dialog);
        }

        if (isEmpty(ajaxInfo.getComplete())) {
            return;
        }
        loadUrl(ajaxInfo.getComplete(), null);
    }

    /**
     * A quality of 0 suppresses the network-error toast, and any other value shows it. The error
     * callback gets no argument, and loadUrl ignores an empty callback name.
     */
    private void sendRequestOnFailure(AjaxInfo ajaxInfo) {
        if (ajaxInfo.getQuality() != 0) {
            ToastUtils.show(R.string.network_error_pls_check_net);
        }

        loadUrl(ajaxInfo.getError(), null);
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the bridge, and every case below runs there. msg.obj is cast per case, so
     * the sender must pass the expected type: String for most codes, ShareWebPageInfo for
     * SHOW_NATIVE_SHARE and Integer for SET_NOTIFY_STATE.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WECHAT_AUTHORIZE:
                    wechatAuthorize();
                    break;
                case SHOW_NATIVE_SHARE:
                    ShareAuthManager.getInstance().nativeShare(getActivity(), (ShareWebPageInfo) msg.obj);
                    break;
                case SYSTEM_SHARE:
                    ShareAuthManager.getInstance().systemShare(getActivity(), String.valueOf(msg.obj));
                    break;
                case TO_PAY_ACCOUNT_SETTING:
                    startPayAccountSettingActivity();
                    break;
                case TO_PAY_THIRD_ACCOUT_SETTING:
                    startPayThirdAccountActivity(String.valueOf(msg.obj));
                    break;
                case SEND_SMS:
                    checkSendSMSPermission(String.valueOf(msg.obj));
                    break;
                case PLAY_REWARD_VIDEO_AD:
                    playRewardVideo(String.valueOf(msg.obj));
                    break;
                case REFRESH_MY_COUPONS_TIP:
                    refreshMyCouponTip();
                    break;
                case TO_POST_CATEGORY:
                    toToPostCategoryPop();
                    break;
                case SHOW_GOLD_COIN_TIP:
                    showGoldCoinTipView((String) msg.obj);
                    break;
                case MODIFY_RESIDENT_SITE:
                    toModifyPersonalInfoActivity();
                    break;
                case LOAD_REWARD_VIDEO_AD:
                    loadRewardVideo(String.valueOf(msg.obj));
                    break;
                case TO_XIAN_WAN_Web:
                    // A null obj is dropped here, so no activity opens without a URL.
                    if (msg.obj != null){
                        startXianWanWebActivity(String.valueOf(msg.obj));
                    }
                    break;
                case GET_OAID:
                    getMiitOAID();
                    break;
                case SEND_VERIFY_CODE:
                    sendVerifyCode((String) msg.obj);
                    break;
                case TO_USER_MANAGE_PAGE:
                    ActivityJump.startModifyAccountInfoActivity(getActivity());
                    break;
                case GET_NOTIFY_STATE:
                    getNotifyState();
                    break;
                case SET_NOTIFY_STATE:
                    setNotifyState((Integer) msg.obj);
                    break;
                case USER_LOGIN_OUT:
                    loginOut();
                    break;
                case JUMP_THIRD_APP:
                    jumpApp((String) msg.obj);
                    break;
                case TO_DATING_SECRET_CHAT:
                    toDatingChat((String) msg.obj);
                    break;
                case APPLY_PERMISSIONS:
                    applyAppPermissions((String) msg.obj);
                    break;
                case CHECK_PERMISSIONS:
                    checkAppPermissions((String) msg.obj);
                    break;
                case TO_TASK_CENTER:

                    // The task center needs a logged-in user. With no access token the one-key
                    // login starts instead, and nothing here reopens the task center after login.
                    if (!isActivityExit()) {
                        if (MyApplication.getInstance().getAccessToken() == null) {
                            LoginManager.getInstance().oneKeyLogin(getActivity());
                        } else {
                            ActivityJump.startTaskCenterPromotionActivity(getActivity());
                        }
                    }

                    break;
                case WEB_STATISTICS:
                    WebStatisticsHelper.postWebStatistics((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Builds a fresh Message for each call; obj may be null for codes whose case ignores it.
     */
    private void sendHandlerMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Builds the JavaScript URL for a page callback: fun "cb" with param "x" gives
     * javascript:cb('x'); and a null param gives javascript:cb();. The param is inserted
     * unchanged, so a caller escapes it first when it may contain quotes.
     */
    private String getFunUrl(String fun, String param) {
        return "javascript:" + fun + (param == null ? "()" : "('" + param + "')") + ";";
    }

    /**
     * Posts the evaluation to the Handler so the WebView is used on the handler's thread. An empty
     * function name means the page asked for no callback, so nothing runs. Exceptions inside the
     * post are swallowed, so a failed load does not end the handler's work.
     */
    private void loadUrl(final String fun, final String param) {
        try {
            if (TextUtils.isEmpty(fun)) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WebViewUtil.getInstance().loadUrl(getWebView(),getFunUrl(fun, param),null);
                    }catch (Exception e){

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the application context rather than the Activity, so it stays usable after the
     * Activity is gone but is not meant for showing UI.
     */
    protected Context getContext(){
        return MyApplication.getInstance().getApplicationContext();
    }

    /**
     * Loads the URL directly on the caller's thread, unlike loadUrl, so callers must already be on
     * the WebView's thread; with a null WebView it does nothing.
     */
    protected void loadJsFun(String url){
        if (getWebView() == null){
            return;
        }

        getWebView().loadUrl(url);
    }


    /**
     * Captured once when the bridge is created; getEncodeMobileFlag and sendVerifyCode both pass
     * it to Device.getInviteMobileFlag, so they use the same timestamp for the life of the bridge.
     */
    private long time = System.currentTimeMillis();

    /**
     * Shows the waiting dialog only when a waiting tip is given. The AjaxInfo, the dialog and the
     * current thread's Looper are passed as extras in the order onBridgeRequestListener reads
     * them.
     */
    public void sendRequest(AjaxInfo ajaxInfo, HashMap<String, Object> params) {
        CustomProgressDialog dialog = showWaitingDialog(ajaxInfo.getWaiting());

        if (isGetType(ajaxInfo.getType())) {
            commonService.fullUrlGet(ajaxInfo.getUrl(), params, onBridgeRequestListener, ajaxInfo, dialog, Looper.myLooper());
        } else {
            commonService.fullUrlPost(ajaxInfo.getUrl(), params, onBridgeRequestListener, ajaxInfo, dialog, Looper.myLooper());
        }
    }

    /**
     * The comparison ignores case, so "GET" or "get" selects GET and any other value selects POST;
     * the type must not be null.
     */
    private boolean isGetType(String type) {
        return type.equalsIgnoreCase("get");
    }

    /**
     * Returns null when there is no tip, and callers treat null as "no dialog".
     */
    private CustomProgressDialog showWaitingDialog(String tip) {
        if (isEmpty(tip)) {
            return null;
        }

        CustomProgressDialog dialog = new CustomProgressDialog(getActivity(), R.style.FullScreenDialog);
        dialog.setTextTip(tip);
        dialog.show();
        return dialog;
    }

    /**
     * Any exception from dismiss is printed and ignored.
     */
    private void dismissWaitingDialog(CustomProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

//endregion

//region 分享
    private void shareWebPageToPlatform(String message) {
        // Native shares go to the Handler. Other shares go straight to ShareAuthManager, and the
        // page's shareSuccess function is called when sharing succeeds. setShareWebTitleUrl runs
        // first so a subclass can adjust the info.
        if (isActivityExit()) {
            return;
        }

        if (message == null) {
            return;
        }

        ShareWebPageInfo shareWebPageInfo = getShareWebInfo(message);

        if (shareWebPageInfo == null) {
            return;
        }

        setShareWebTitleUrl(shareWebPageInfo);

        if (shareWebPageInfo.getIsNativeShare()) {
            sendHandlerMessage(SHOW_NATIVE_SHARE, shareWebPageInfo);
        }else{
            ShareAuthManager.getInstance().shareWebInfo(getActivity(), shareWebPageInfo, new OnAuthShareSuccessCall() {
                @Override
                public void onShareCuccess(String type, SocailAuthResult info, boolean isRemoveThirdPartClient) {
                    shareSuccess();
                }
            });
        }

    }

    /**
     * Calls the page's shareSuccess function using the script from WebViewUtil.getJavascript;
     * errors, including a null WebView, are ignored.
     */
    private void shareSuccess() {

        try {
            String url = WebViewUtil.getJavascript("shareSuccess");
            getWebView().loadUrl(url);
        } catch (Exception ex) {

        }
    }


    /**
     * Hook for subclasses to set or change the share title and URL before sharing; it is empty
     * here.
     */
    protected void setShareWebTitleUrl(ShareWebPageInfo shareWebPageInfo){

    }


    private ShareWebPageInfo getShareWebInfo(String message) {
        return JsonUtils.fromJson(message, ShareWebPageInfo.class);
    }

    /**
     * Gson target for openWidget JSON. widgetName picks the bundle, widgetPath is the page path
     * with an optional query, isClose finishes the host after opening, callback receives "0" or
     * "1", and toLogin demands a login first.
     */
    private class WidgetInfo {
        private String widgetName;
        private String widgetPath;
        private boolean isClose;
        private String callback;
        private boolean toLogin;
    }

    /**
     * Pending widget request, held in a field because a login may run between the JavaScript call
     * and the opening.
     */
    private WidgetInfo widgetInfo;
    /**
     * Set when openLocalWidget had to start a login; openLocalWidget(true) opens the widget only
     * while this is set, then clears it.
     */
    private boolean isLoginByOpenWidget = false;

    @JavascriptInterface
    public void openWidget(String jsonData) {
        openLocalWidget(jsonData);
    }

    /**
     * Unparseable JSON leaves widgetInfo null, and nothing happens. A widget that needs login
     * opens only when openLocalWidget(true) is called after the login; any other widget opens now.
     */
    private void openLocalWidget(String jsonData) {

        if (getActivity() == null) {
            return;
        }

        widgetInfo = toWidgetInfo(jsonData);

        if (widgetInfo == null) {
            return;
        }

        if (widgetInfo.toLogin && !new UserInfo(getContext()).hasLogined()) {
            isLoginByOpenWidget = true;
            LoginManager.getInstance().login(getActivity());

        } else {
            openLocalWidget(false);
        }

    }

    /**
     * Opens the pending widget when called directly (false), or after a login this bridge started
     * (true with the flag set). A login-finish call with no pending widget login does nothing. The
     * job and used-item publish widgets first require a verified account. Exceptions, including
     * those from a null widgetInfo, are swallowed.
     */
    public void openLocalWidget(boolean isLoginFinish) {
        try {
            if (isLoginByOpenWidget || !isLoginFinish) {
                isLoginByOpenWidget = false;

                if (widgetInfo.widgetName.equals(BundleConstant.KEY_SPECIAL_PUB_JOB) || widgetInfo.widgetName.equals(BundleConstant.KEY_SPECIAL_PUB_USED_IDLE)) {
                    AccountVerify verify = new AccountVerify();
                    if (!verify.isVerified()) {
                        checkUserBindMobileState(verify, false);
                        return;
                    }
                }

                publishInfo();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * When the user binds a mobile number, either the post-type popup or the widget publish
     * continues, chosen by isPostPop; the unbind case does nothing.
     */
    private void checkUserBindMobileState(AccountVerify verify, final boolean isPostPop) {
        verify.checkUserBindMobileStateWhenPost(getActivity(), new AccountVerify.AccountVerifyListener() {
            @Override
            public void onBindMobile() {
                if (isPostPop) {
                    showPostInfoTypePopWin();
                } else {
                    publishInfo();
                }
            }

            @Override
            public void onUnbindMobile() {

            }
        });


    }

    /**
     * A Gson parse error gives null instead of an exception.
     */
    private WidgetInfo toWidgetInfo(String jsonData) {
        WidgetInfo widgetInfo;

        try {
            Gson gson = new Gson();
            widgetInfo = gson.fromJson(jsonData, WidgetInfo.class);
        } catch (Exception ex) {
            widgetInfo = null;
        }
        return widgetInfo;
    }

    /**
     * Splits widgetPath at the first '?': "findJob.html?id=3" resolves "findJob.html" through the
     * widget's bundle, then "?id=3" is appended to the local URL. A '?' at index 0 is not split.
     * An empty bundle URL reports "1" to the callback; otherwise the chosen screen opens, the host
     * closes if isClose is set, and "0" is reported.
     */
    private void publishInfo() {

        if (widgetInfo == null) {
            return;
        }

        String args = null;
        int index = widgetInfo.widgetPath.indexOf("?");
        String str = widgetInfo.widgetPath;
        if (index > 0) {
            str = widgetInfo.widgetPath.substring(0, index);
            args = widgetInfo.widgetPath.substring(index);
        }

        String url = BundleUtils.getInstance(widgetInfo.widgetName).getPlugUrl(str, PlugAccessType.local);

        if (TextUtils.isEmpty(url)) {
            openWidgetFailed();
            return;
        }

        if (args != null) {
            url += args;
        }


        // The integral-list and invite widgets have their own screens; every other widget opens in
        // a local web view.
        if (widgetInfo.widgetName.equals(BundleConstant.KEY_INTEGRAL_LIST)) {
            ActivityJump.startWebViewIntegralListActivity(getActivity(), url, null);
        } else if (widgetInfo.widgetName.equals(BundleConstant.KEY_INVITE)) {
            ActivityJump.startTaskCenterActivity(getActivity(), url, null);
        } else {
            startWebViewLocalActivity(url, widgetInfo.widgetPath);
        }

        if (widgetInfo.isClose) {
            getActivity().finish();
        }

        openWidgetSucess();
    }

    /**
     * Paths starting with findJob.html or usedIdle.html are publish pages. For these, PublishLimit
     * checks the matching type label first, and the web view opens only from its onComplete; other
     * paths open at once.
     */
    private void startWebViewLocalActivity(final String url, String widgetPath) {

        String infoType = null;
        if (widgetPath != null) {
            if (widgetPath.startsWith("findJob.html")) {
                infoType = "找工作";
            } else if (widgetPath.startsWith("usedIdle.html")) {
                infoType = "二手闲置";
            }
        }

        if (infoType == null) {
            ActivityJump.startWebViewLocalActivity(getActivity(), url, null);
        } else {
            PublishLimit publishLimit = new PublishLimit(getActivity());
            publishLimit.setCheckListener(new PublishLimit.CheckListener() {
                @Override
                public void onComplete(String id) {
                    ActivityJump.startWebViewLocalActivity(getActivity(), url, null);
                }
            });
            publishLimit.check(infoType);
        }
    }

    /**
     * The page callback receives "0" for success and "1" for failure.
     */
    private void openWidgetSucess() {
        loadUrl(widgetInfo.callback, "0");
    }

    private void openWidgetFailed() {
        loadUrl(widgetInfo.callback, "1");
    }

    @JavascriptInterface
    public void openImagesWithIndex(String jsonData) {
        startBrowserPicActivity(jsonData);
    }

    /**
     * Expects {"images": ..., "index": n}. A null JSON, no Activity, bad JSON or a missing images
     * value stop silently; images is passed to the picture browser as one string.
     */
    private void startBrowserPicActivity(String jsonData) {

        if (jsonData == null || getActivity() == null) {
            return;
        }

        PicImagesInfo picImagesInfo = getPicImagesInfo(jsonData);

        if (picImagesInfo == null || picImagesInfo.images == null) {
            return;
        }

        ActivityJump.startBrowserPicActivity(getActivity(), picImagesInfo.images, picImagesInfo.index, "web");
    }

    private PicImagesInfo getPicImagesInfo(String json) {
        PicImagesInfo picImagesInfo;

        try {
            Gson gson = new Gson();
            picImagesInfo = gson.fromJson(json, PicImagesInfo.class);
        } catch (Exception ex) {
            picImagesInfo = null;
        }
        return picImagesInfo;
    }

    private class PicImagesInfo {
        String images;
        int index;
    }

//region 原生发布

    private class NativePubInfo {
        /**
         * Fields of the openNativePub JSON: forum tag key and name, text, comma-separated image
         * URLs, and a type, where "video" opens recording instead of the editor.
         */
        String forumTag;
        String forumName;
        String content;
        String images;
        String type;
    }

    @JavascriptInterface
    public void openNativePub(String json) {
        publish(json);
    }

    /**
     * Posted to the Handler so verification and Activity launches run on the handler's thread.
     */
    private void publish(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delayPublish(json);
            }
        });
    }

    /**
     * An unverified account goes through mobile binding first, and publishes only from
     * onBindMobile.
     */
    private void delayPublish(String json) {
        AccountVerify verify = new AccountVerify();
        if (!verify.isVerified()) {
            checkUserBindMobileState(verify, json);
            return;
        }

        publishInfo(json);
    }

    private void checkUserBindMobileState(AccountVerify verify, final String json) {
        verify.checkUserBindMobileStateWhenPost(getActivity(), new AccountVerify.AccountVerifyListener() {
            @Override
            public void onBindMobile() {
                publishInfo(json);
            }

            @Override
            public void onUnbindMobile() {

            }
        });
    }

    /**
     * Chooses the screen: type "video" opens recording, no images opens the editor directly, and
     * otherwise the images are downloaded first. Splitting "," yields an empty array, which also
     * goes to the editor.
     */
    private void publishInfo(String json) {
        NativePubInfo nativePubInfo = getNativePubInfo(json);
        if (nativePubInfo == null) {
            return;
        }

        WebPubInfo webPubInfo = new WebPubInfo();
        webPubInfo.setTagKey(nativePubInfo.forumTag);
        webPubInfo.setTagName(nativePubInfo.forumName);
        webPubInfo.setContent(nativePubInfo.content);

        if (nativePubInfo.type != null && nativePubInfo.type.equals("video")) {
            startVideoRecordActivity(webPubInfo);
            return;
        }

        if (nativePubInfo.images == null || nativePubInfo.images.length() < 1) {
            startEditActivity(webPubInfo);
            return;
        }

        String[] images = nativePubInfo.images.split(",");
        if (images.length < 1) {
            startEditActivity(webPubInfo);
            return;
        }

        publish(images, webPubInfo);
    }

    /**
     * Copies the URLs into a LinkedList, shows the loading dialog, then starts the download; the
     * editor opens from the download callback.
     */
    private void publish(String[] images, WebPubInfo webPubInfo) {
        LinkedList<String> imageList = new LinkedList<>();
        for (String image : images) {
            imageList.add(image);
        }

        publishWaiting = showWaitingDialog(getActivity().getResources().getString(R.string.webview_loading));
        downloadImage(webPubInfo, imageList);
    }

    /**
     * The WebPubInfo of this publish is captured by the new listener. On failure the dialog closes
     * and a retry toast is shown; the editor does not open.
     */
    private void downloadImage(final WebPubInfo webPubInfo, LinkedList<String> imageList) {
        if (webImageDownload == null) {
            webImageDownload = new WebImageDownload();
        }

        webImageDownload.setLoadListener(new WebImageDownload.LoadListener() {
            @Override
            public void onComplete(LinkedList<String> localList) {
                dowloadOnComplete(webPubInfo, localList);
            }

            @Override
            public void onFailed() {
                dimissDialog();
                ToastUtils.show(R.string.webview_load_failed_retry);
            }
        });
        webImageDownload.downloadImages(imageList);
    }

    /**
     * Local paths are numbered from 1 in list order, so three paths get indexes 1, 2 and 3.
     */
    private void dowloadOnComplete(WebPubInfo webPubInfo, LinkedList<String> localList) {
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        int index = 1;
        for (String path : localList) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setImagePath(path);
            imageInfo.setImageIndex(index);
            index++;
            imageInfoList.add(imageInfo);
        }

        webPubInfo.setImageList(imageInfoList);
        dimissDialog();
        startEditActivity(webPubInfo);
    }

    /**
     * Exceptions, including those from a null dialog, are ignored.
     */
    private void dimissDialog() {
        try {
            publishWaiting.dismiss();
        } catch (Exception ex) {

        }
    }

    private NativePubInfo getNativePubInfo(String json) {
        NativePubInfo nativePubInfo;

        try {
            Gson gson = new Gson();
            nativePubInfo = gson.fromJson(json, NativePubInfo.class);
        } catch (Exception ex) {
            nativePubInfo = null;
        }
        return nativePubInfo;
    }

    private void startEditActivity(WebPubInfo webPubInfo) {
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("from", "Web");
        intent.putExtra("enter_edit_type", 6);
        intent.putExtra("web_pub_info", webPubInfo);
        getActivity().startActivity(intent);
        ActivityJump.startActivityFromBottom(getActivity());
    }

    /**
     * Copies the text and the forum tag key and name into a new VideoPostContent; image data is
     * not carried over.
     */
    private VideoPostInfo getVideoPostInfo(WebPubInfo webPubInfo) {
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        VideoPostContent postContent = new VideoPostContent();
        videoPostInfo.setContent(postContent);

        postContent.setContent(webPubInfo.getContent());
        postContent.setForumCode(webPubInfo.getTagKey());
        postContent.setForumName(webPubInfo.getTagName());
        return videoPostInfo;
    }

    /**
     * Recording needs a FragmentActivity; any other host skips it without telling the page.
     */
    private void startVideoRecordActivity(WebPubInfo webPubInfo) {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity == false) {
            return;
        }

        VideoHelper helper = new VideoHelper();
        VideoPostInfo videoPostInfo = getVideoPostInfo(webPubInfo);
        helper.startRecordActivityFromWeb((FragmentActivity) activity, videoPostInfo);
    }

//endregion

    @JavascriptInterface
    public String getSiteDomain() {
        return SettingCacheUtils.getCityInfo().getDomainName();
    }

    @JavascriptInterface
    public int getCitySite() {
        return SettingCacheUtils.getSiteId();
    }

    @JavascriptInterface
    public String getSiteCityName() {
        // Unlike getSiteDomain, a null city name becomes "" for the page.
        String cityName = SettingCacheUtils.getCityInfo().getCityName();
        if (cityName == null) {
            cityName = "";
        }
        return cityName;
    }

    @JavascriptInterface
    public String getEncryptMobile() {

        Encrypt encrypt = new Encrypt();
        String encryptString = encrypt.getEncryptMobile();

        if (encryptString == null) {
            encryptString = "";
        }
        return encryptString;
    }

    @JavascriptInterface
    public String getToken() {
        // A null token becomes "", so the page always receives a string.
        String token = TokenFactory.getInstance(getContext()).getPureToken();
        if (token == null) {
            token = "";
        }
        return token;
    }

    @JavascriptInterface
    public String getCookie() {

        // Without an access token the page gets ""; otherwise it gets the token behind a fixed
        // prefix.
        String access_token = MyApplication.getInstance().getAccessToken();
        if (access_token == null) {
            return "";
        } else {
            return "TC108INFO=UINFO=" + access_token;
        }
    }

    @JavascriptInterface
    public String getUserId() {
        UserInfo userInfo = new UserInfo(getContext());

        // A user id of 0 is returned as "".
        return userInfo.getUserId() != 0 ? String.valueOf(userInfo.getUserId()) : "";
    }

    @JavascriptInterface
    public String getUserName() {
        UserInfo userInfo = new UserInfo(getContext());
        String name = userInfo.getName();
        return name == null ? "" : name;
    }

    @JavascriptInterface
    public String getEncodeMobileFlag() {
        Device device = Device.getInstance();
        // Uses the bridge's creation time, so repeated calls on one bridge encrypt the same flag
        // input.
        String flag = device.getInviteMobileFlag(time);
        Encrypt encrypt = new Encrypt();

        String encryptString = encrypt.getEncryptString(flag);
        return encryptString == null ? "" : encryptString;
    }

    @JavascriptInterface
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @JavascriptInterface
    public boolean isInfoTitleRight() {
        return InfoLayoutConfig.getInstance().isTitleRight();
    }

//endregion

//region 网页聊天加群

    @JavascriptInterface
    public void loginIM(String object) {
        // The JSON holds the success and error callback names, read as an AjaxInfo.
        checkLogin(object);
    }

    @JavascriptInterface
    public void joinChatRoom(String object) {
        startGroupChatActivity(object);
    }

    /**
     * The same id fills the peer and, parsed by LongUtils.valueOf, the relation user id of a group
     * chat.
     */
    protected void startGroupChatActivity(String id) {
        PrivateMsgInfo privateMsgInfo = new PrivateMsgInfo();
        privateMsgInfo.setIsGroup(true);
        privateMsgInfo.setPeer(id);
        privateMsgInfo.setRelationUserID(LongUtils.valueOf(id));

        ActivityJump.startGroupChatActivity(getActivity(), privateMsgInfo);
    }

    /**
     * JSON of the latest loginIM call. onImLoginResult reads it when the IM login finishes, so a
     * newer call made before then replaces the callbacks.
     */
    private String loginJson;

    /**
     * When IM is already logged in, the success callback runs at once; otherwise the JSON is
     * stored and an IM login starts.
     */
    private void checkLogin(String loginJson) {
        if (!CIMManager.getInstance().isLogined()) {
            this.loginJson = loginJson;
            imRelogin();
        } else {
            AjaxInfo ajaxInfo = getAjaxInfo(loginJson);
            if (ajaxInfo != null) {
                loadUrl(ajaxInfo.getSuccess(), null);
            }
        }
    }

    /**
     * With a user id below 1 no IM login is tried, and the page gets no callback.
     */
    private void imRelogin() {

        UserInfo userInfo = new UserInfo(getContext());
        if (userInfo.getUserId() < 1) {
            return;
        }
        CIMManager.getInstance().login(new CIMCallback() {

            @Override
            public void onSuccess() {
                onImLoginResult(0);
            }

            @Override
            public void onError(int errorCode, String description) {
                onImLoginResult(-1);
            }
        });
    }

    /**
     * A result of 0 calls the success callback and any other value the error callback; neither
     * gets an argument.
     */
    private void onImLoginResult(int result) {
        AjaxInfo ajaxInfo = getAjaxInfo(loginJson);
        if (ajaxInfo == null) {
            return;
        }

        if (result == 0) { // 登录成功
            loadUrl(ajaxInfo.getSuccess(), null);
        } else {
            loadUrl(ajaxInfo.getError(), null);
        }
    }

    @JavascriptInterface
    public void toLoginAsync(String json) {
        // The WebView must be a CustomWebView; it is tagged with LOAD_STATUS_ASYNC before the
        // login starts.
        CustomWebView webView = (CustomWebView) getWebView();
        webView.setTag(LOAD_STATUS_ASYNC);
        webView.login(getActivity(), json);
    }
//endregion

//region webview播放视频

    private class VideoPlayInfo {
        /**
         * Gson target for playVideo JSON; posterImage is turned into an image list by
         * InfoTransfrom.
         */
        private String src;
        private int width;
        private int height;
        private int second;
        private String title;
        private String infoId;
        private String posterImage;
        private String adId;
    }

    @JavascriptInterface
    public void playVideo(String json) {
        playJsVideo(json);
    }

    /**
     * Parses the video and takes the first poster image URL, which is null when the list is
     * missing or empty. It then switches to the UI thread, because the Wi-Fi dialog and the
     * Activity launch need it.
     */
    private void playJsVideo(String json) {
        VideoPlayInfo videoPlayInfo = JsonUtils.fromJson(json, VideoPlayInfo.class);
        if (videoPlayInfo == null) {
            return;
        }

        final VideoInfo videoInfo = new VideoInfo();

        videoInfo.setVideoUrl(videoPlayInfo.src);
        videoInfo.setWidth(videoPlayInfo.width);
        videoInfo.setHeight(videoPlayInfo.height);

        videoInfo.setSecond(videoPlayInfo.second);
        videoInfo.setTitle(videoPlayInfo.title);

        videoInfo.setInfoId(videoPlayInfo.infoId);

        InfoTransfrom infoTransfrom = new InfoTransfrom();
        ArrayList<ListImageInfo> imageInfoList = infoTransfrom.getImageInfoList(videoPlayInfo.posterImage);

        String posterImageUrl = imageInfoList != null && imageInfoList.size() > 0 ? imageInfoList.get(0).getImageUrl() : null;
        videoInfo.setImagePath(posterImageUrl);

        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startVideoPlay(videoInfo);
            }
        });
    }

    /**
     * On a mobile data connection the user confirms once; after that JCMediaManager holds the
     * accepted status, and later videos start directly.
     */
    private void startVideoPlay(VideoInfo videoInfo) {
        if (isShowWifiTipDialog()) {
            showWifiDialog(videoInfo);
        } else {
            startVideoLongPlayActivity(videoInfo);
        }
    }

    /**
     * Hook that lets a subclass pass message info to the long-play screen; it returns null here.
     */
    protected MsgInfo getMsgInfo(){
        return null;
    }

    private void startVideoLongPlayActivity(VideoInfo videoInfo) {
        ActivityJump.startVideoLongPlayActivity(getActivity(), videoInfo, getMsgInfo());
    }

    //是否需要显示wifi提示对话框
    private boolean isShowWifiTipDialog() {
        // True only on a GPRS-type connection while the Wi-Fi tip has not yet been accepted.
        return Utility.isGprs(getActivity()) && !JCMediaManager.instance().getWifiTipShowStatus();
    }

    /**
     * Confirm dismisses the dialog, starts playback and stores the accepted status; cancel only
     * dismisses. Dialog errors are swallowed.
     */
    private void showWifiDialog(final VideoInfo videoInfo) {
        try {
            MyAlertDialog.Builder myAlertDialog = new MyAlertDialog.Builder(getActivity());
            myAlertDialog.setMessage(R.string.tips_not_wifi);
            myAlertDialog.setPositiveButton(R.string.tips_not_wifi_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startVideoLongPlayActivity(videoInfo);
                            JCMediaManager.instance().setWifiTipShowStatus(true);
                        }
                    });
            myAlertDialog.setNegativeButton(R.string.tips_not_wifi_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            myAlertDialog.create().show();
        } catch (Exception e) {

        }
    }
//endregion

//region 打开新web

            class WebWindowInfo {
                String url;
                String params;
                String name; // 导航名字
                boolean hideRightNav; // 隐藏导航头右侧按钮
            }

            /**
             * This overload takes url and params strings, and the next takes one JSON string. Both
             * let IdentifyUrl try the URL first and open a web view only when identify returns
             * false.
             */
            @JavascriptInterface
            public void openWebWindow(String url, String params) {
                startNewWebViewActivity(url, params);
            }

            private void startNewWebViewActivity(final String url, String params) {
                if (!new IdentifyUrl(getActivity()).identify(url)){
                    ActivityJump.startWebViewActivityWithParam(getActivity(), url, params, true);
                }

            }

            @JavascriptInterface
            public void openWebWindow(String jsonParams) {
                startNewWebViewActivity(jsonParams);
            }

            private void startNewWebViewActivity(final String jsonParams) {

                // Bad JSON gives null, and nothing opens.
                WebWindowInfo info = JsonUtils.fromJson(jsonParams, WebWindowInfo.class);
                if (info == null) {
                    return;
                }

                String url  = info.url;

                if (!new IdentifyUrl(getActivity()).identify(url)){
                    ActivityJump.startWebViewActivityWithParam(getActivity(), info.url, info.params, info.name, info.hideRightNav);
                }

            }
//endregion

//region 访问H5的js
        @JavascriptInterface
        public void hideNavBar() {
            delayHiddenNavBar();
        }

        /**
         * Posted to the Handler so the hiddenNavBar hook runs on the handler's thread.
         */
        private void delayHiddenNavBar() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hiddenNavBar();
                }
            });
        }

    @JavascriptInterface
    public void postMessage(String message){
        // Forwards the raw message as an EBus "web_receive_message" event for any subscriber.
        EBus.getInstance().post("web_receive_message", message);
    }
//endregion

//region 播放音频
        @JavascriptInterface
        public void playAudio(String audioInfo){
            startPlayAudio(audioInfo);
        }

    @JavascriptInterface
    public void changeAudioState(boolean isPlay){
            changeAudioPlayState(isPlay);
    }

    @JavascriptInterface
    public void getCurPlayingAudio(){
            getPlayingAudioInfo();
    }

        /**
         * Posted to the Handler so AudioWebUtil is created and used on the handler's thread; the
         * call is ignored when the Activity is gone.
         */
        public void startPlayAudio(final String audioInfo){
        if (isActivityExit()){
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                initAudioWebUtil();
                audioWebUtil.playAudio(audioInfo);
            }
        });
    }

    /**
     * Same thread hop as startPlayAudio; state is passed through to AudioWebUtil.changeAudioState.
     */
    public void changeAudioPlayState(final boolean state) {
        if (isActivityExit()){
            return;
        }


        handler.post(new Runnable() {
            @Override
            public void run() {
                initAudioWebUtil();
                audioWebUtil.changeAudioState(state);
            }
        });
    }

    /**
     * Runs on the calling thread, not the Handler. When a track is playing, its info goes to the
     * page's APP_AUDIO_CALLBACK function; otherwise nothing is sent.
     */
    public void getPlayingAudioInfo(){
        if (isActivityExit()){
            return;
        }

        initAudioWebUtil();
        String curAudioInfo = audioWebUtil.getCurPlayingAudioInfo();

        if (curAudioInfo != null){
            loadUrl("APP_AUDIO_CALLBACK", curAudioInfo);
        }

    }

    /**
     * Created once with the Activity of that moment. Each later status JSON goes to
     * APP_AUDIO_CALLBACK, unless the Activity is gone or the JSON is null.
     */
    private void initAudioWebUtil(){
        if (audioWebUtil == null){
            audioWebUtil = new AudioWebUtil(getActivity());
            audioWebUtil.setAudioWebCallbackListener(new AudioWebUtil.AudioWebCallbackListener() {
                @Override
                public void audioCallback(String json) {
                    if (isActivityExit() || json == null){
                        return;
                    }
                    loadUrl("APP_AUDIO_CALLBACK", json);
                }
            });
        }
    }

    /**
     * True when the Activity is missing, finishing or destroyed; callbacks that arrive later check
     * it again before touching the page.
     */
    private boolean isActivityExit(){
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();

    }
//endregion

//region 复制网页内容

    @JavascriptInterface
    public void copyText(String text){
        copyWebText(text);
    }


    /**
     * Runs on the UI thread and needs a non-null Activity; after copying, the page's
     * window.copyTextCallback is called with no argument.
     */
    private void copyWebText(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringUtils.copyString(getContext(), text);
                getWebView().loadUrl("javascript:window.copyTextCallback();");
            }
        });
    }
//endregion

//region 微信授权

    @JavascriptInterface
    public void getWeixinToken() {
        sendHandlerMessage(WECHAT_AUTHORIZE, null);
    }

    /**
     * Starts authorization with the Wechat platform name. Success logs the result and calls
     * getWeixinTokenCallback with arguments from getWechatAuthorizeCallbackParam. Failure is only
     * logged, so the page gets no callback.
     */
    private void wechatAuthorize(){
        if (isActivityExit()){
            return;
        }

        SocailAuthInfo info = new SocailAuthInfo();
        info.setPlatformName(Wechat.NAME);

        ShareAuthManager.getInstance().auth(getActivity(), info, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String name, SocailAuthResult info, boolean isRemoveThirdPartClient) {

                AliLogHelper.logForWeChatAuth(info);

                String param = getWechatAuthorizeCallbackParam(info);
                try {
                    getWebView().loadUrl("javascript:getWeixinTokenCallback(" + param + ");");
                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }

            @Override
            public void onError(SocialCallType callType, String errorMessage, boolean isAuth, Throwable e) {
                super.onError(callType, errorMessage, isAuth, e);
                AliLogHelper.logForAuthFailed(callType, e, errorMessage);
            }
        });
    }


    /**
     * 微信授权的信息
     */
    private class WechatAuthorizeInfo{
        private String openId;
        private String imgUrl;
        private String nickname;
    }

    /**
     * Builds the callback's argument list. A null result gives "false, null", so the page sees
     * getWeixinTokenCallback(false, null). Otherwise it gives
     * true,'{"openId":...,"imgUrl":...,"nickname":...}', with the JSON inside a single-quoted
     * string; Gson leaves out null fields by default.
     */
    private String getWechatAuthorizeCallbackParam(SocailAuthResult result){
        String param = "false, null";

        if (result == null){
            return param;
        }

        try {
            WechatAuthorizeInfo info = new WechatAuthorizeInfo();
            info.openId = result.getOpenId();
            info.imgUrl = result.getPortrait();
            info.nickname = result.getNickName();

            Gson gson = new Gson();
            param = "true,'" + gson.toJson(info) + "'";
        } catch (Exception ignore) {

        }

        return param;
    }
//endregion

//region 支付操作
    @JavascriptInterface
    public void toMyOrderList() {
        Intent intent = new Intent(getActivity(), BusinessOrdersActivity.class);
        getActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void toMyWallet() {
        Intent intent = new Intent(getActivity(), BusinessWalletActivity.class);
        getActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void toCousumeOrderDetail(String orderId, boolean payNow) {
        // orderId must be numeric, because Long.valueOf throws otherwise; ids of 0 or less are
        // ignored. Request code 202 returns the result to the host's onActivityResult. When payNow
        // is false, the order_detail_to_pay_tip toast is shown.
        long id = Long.valueOf(orderId);
        if (id <= 0) {
            return;
        }

        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("OrderId", id);
        intent.putExtra("pay_now", payNow);
        getActivity().startActivityForResult(intent, 202);

        if (!payNow) {
            ToastUtils.show(R.string.order_detail_to_pay_tip);
        }
    }

    @JavascriptInterface
    public void toPayAccountSetting(){
        sendHandlerMessage(TO_PAY_ACCOUNT_SETTING, null);
    }

    /**
     * Ignored when the Activity is missing or destroyed.
     */
    private void startPayAccountSettingActivity() {
        if (getActivity() == null || getActivity().isDestroyed()){
            return;
        }

        ActivityJump.startPayAccountSettingActivity(getActivity());
    }

    @JavascriptInterface
    public void toBindIncomeAccount(String jsonData){
        sendHandlerMessage(TO_PAY_THIRD_ACCOUT_SETTING, jsonData);
    }

    /**
     * A PayPwdCheck value of "1" turns the pay-password check on; any other value, or a missing
     * key, turns it off.
     */
    private void startPayThirdAccountActivity(String jsonData) {
        if (getActivity() == null || getActivity().isDestroyed()){
            return;
        }

        String checkPwd = JsonUtils.getValue("PayPwdCheck", jsonData);
        boolean hasCheckPayPwd = TextUtils.equals(checkPwd, "1");

        ActivityJump.startPayThirdAccountActivity(getActivity(), hasCheckPayPwd);
    }


//endregion

//region 获取通讯录

        @JavascriptInterface
        public void getAddressBook(String jsonParam){
            // The callback name is stored before the rest is posted through HandlerManager, with
            // the JSON as its argument.
            moblieContactCallback = JsonUtils.getValue("callback", jsonParam);

            HandlerManager.getInstance().post(new RunnableParamsN<String>() {
                @Override
                public void run(String... data) {
                    getMobileContactList(data[0]);
                }
            }, jsonParam);
        }

        /**
         * Callback of the pending address-book request; it is cleared once contacts have been
         * sent.
         */
        private String moblieContactCallback;
        private void getMobileContactList(String json){

            // Fast repeated calls are dropped by ClickEvent.isFastClick. A non-FragmentActivity
            // host skips the prompt and reads contacts directly. Otherwise READ_CONTACTS is
            // requested with a configured description, and a refusal calls the callback with no
            // argument.
            if (isActivityExit()){
                return;
            }

            if (ClickEvent.isFastClick()){
                return;
            }

            final Activity activity = getActivity();
            if (activity instanceof FragmentActivity == false){
                getMobileContactListCallback();
                return;
            }

            String pageName = JsonUtils.getValue("pageName", json);

            PermissionLogInfo logInfo = new PermissionLogInfo();
            logInfo.setPageName("WebView");
            logInfo.setTitle(pageName);

            String describe = Configure.getInstance().getStringParamValue("permissions_get_address_book_describe");
            PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
            permissionCheckAuxiliary.apply((FragmentActivity) activity, describe,
                        new Action1<PermissionGrantedType>() {
                            @Override
                            public void call(PermissionGrantedType result) {
                                if (isActivityExit()){
                                    return;
                                }

                                if (result == PermissionGrantedType.granted){
                                    getMobileContactListCallback();
                                }else{
                                    loadUrl(moblieContactCallback, null);
                                }
                            }
                        }, logInfo, "android.permission.READ_CONTACTS");

        }

        /**
         * With no callback name nothing is read. Contacts are read with "," as the separator
         * argument and sent as a JSON array string, and the callback is cleared after this one
         * use.
         */
        private void getMobileContactListCallback() {
            if (TextUtils.isEmpty(moblieContactCallback)) {
                return;
            }
            ContactsManager contactsManager = new ContactsManager();
            contactsManager.getContacts(getActivity(), ",", true, new OnContactsCallListener() {
                @Override
                public void onContactsSuccess(List<ContactsItem> list) {

                    if (isActivityExit()){
                        return;
                    }

                    String contactsStr = JsonUtils.toJson(list);
                    loadUrl(moblieContactCallback, contactsStr);
                    moblieContactCallback = null;
                }

                @Override
                public String onBuildContactPhoneFilter(String formatPhone) {
                    // Keeps only digits and drops a leading 86 when more than 11 digits remain:
                    // "+86 123 4567 8901" becomes "8612345678901", then "12345678901". An 11-digit
                    // number starting with 86 is kept whole.
                    String phone = formatPhone.replaceAll("[^0-9]", "");

                    // 去掉国家码 86
                    if (phone.startsWith("86") && phone.length() > 11) {
                        phone = phone.substring(2);
                    }

                    return phone;
                }
            });

        }
//endregion

//region 发短信
        @JavascriptInterface
        public void sendPhoneMessage(String jsonParam){
            sendHandlerMessage(SEND_SMS, jsonParam);
        }

        /**
         * Callback of the pending SMS request; it is set when the request is parsed and cleared
         * after the result is reported.
         */
        private String sendSMSCallback;

        /**
         * Gson target: sendTo is the recipient, message is the prefilled body, pageName goes to
         * the permission log, and callback receives "true" or "false".
         */
        class SendSMSInfo{
            String pageName;
            String sendTo;
            String message;
            String callback;
        }

        /**
         * Bad JSON ends silently with no callback. A non-FragmentActivity host opens the composer
         * without a prompt; otherwise SEND_SMS is requested, and a refusal reports false.
         */
        private void checkSendSMSPermission(final String jsonParam){

            if (isActivityExit()){
                return;
            }

            final SendSMSInfo sendSMSInfo = JsonUtils.fromJson(jsonParam, SendSMSInfo.class);
            if (sendSMSInfo == null){
                return;
            }
            sendSMSCallback = sendSMSInfo.callback;

            if (getActivity() instanceof FragmentActivity == false){
                sendSMS(sendSMSInfo);
                return;
            }

            PermissionLogInfo logInfo = new PermissionLogInfo();
            logInfo.setPageName("WebView");
            logInfo.setTitle(sendSMSInfo.pageName);

            String describe = Configure.getInstance().getStringParamValue("permissions_scheme_sms_describe");
            PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
            permissionCheckAuxiliary.apply((FragmentActivity) getActivity(), describe,
                        new Action1<PermissionGrantedType>() {
                            @Override
                            public void call(PermissionGrantedType result) {

                                if (isActivityExit()){
                                    return;
                                }

                                if (result == PermissionGrantedType.granted){
                                    sendSMS(sendSMSInfo);
                                    return;
                                }

                                sendSMSCallback(false);
                            }
                        }, logInfo, "android.permission.SEND_SMS");

        }

        /**
         * Opens the SMS composer with ACTION_SENDTO: sendTo "123" gives smsto:123, and no
         * recipient gives a bare "smsto:". It reports true once the composer is launched, not when
         * a message is sent.
         */
        public void sendSMS(SendSMSInfo info) {
            String smsToUri = "smsto:";
            if (!TextUtils.isEmpty(info.sendTo)) {
                StringBuilder sb = new StringBuilder();
                sb.append(smsToUri);
                sb.append(info.sendTo);
                smsToUri = sb.toString();
            }

            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(smsToUri));
            if (!TextUtils.isEmpty(info.message)) {
                intent.putExtra("sms_body", info.message);
            }

            getActivity().startActivity(intent);
            sendSMSCallback(true);
        }

        /**
         * Sends "true" or "false" as a string argument and clears the callback, so a second report
         * is ignored.
         */
        public void sendSMSCallback(boolean success) {
            if (isActivityExit()){
                return;
            }

            if (TextUtils.isEmpty(sendSMSCallback)) {
                return;
            }
            loadUrl(sendSMSCallback, String.valueOf(success));
            sendSMSCallback = null;
        }
//endregion

//region 系统信息

    @JavascriptInterface
    public String getWifiID() {
        // Null device values become "" so the page gets a string; getUnique and getUTDID return
        // their values unchanged.
        String wifiId = DeviceInfoManager.getInstance().getWifiId();
        return wifiId == null ? "" : wifiId;
    }

    @JavascriptInterface
    public String getSystemID() {
        String systemId = DeviceInfoManager.getInstance().getAndroidId();
        return systemId == null ? "" : systemId;
    }

    @JavascriptInterface
    public String getUnique(){
        return DeviceInfoManager.getInstance().getDeviceUnique();
    }

    /**
     * 获取系统版本
     */
    @JavascriptInterface
    public int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String getImeiID() {
        String imeiId = DeviceInfoManager.getInstance().getImei();
        return imeiId == null ? "" : imeiId;
    }

    @JavascriptInterface
    public String getDeviceIdToXianWan(){
        // The host must be a FragmentActivity because of the cast.
        return DeviceInfoManager.getDeviceIdForXianWan((FragmentActivity) getActivity(), false);
    }

    @JavascriptInterface
    public String getImsiID() {
        String imiId = DeviceInfoManager.getInstance().getImsi();
        return imiId == null ? "" : imiId;
    }

    @JavascriptInterface
    public String getSimSerialNO() {
        String serialNumber = DeviceInfoManager.getInstance().getSerialNumber();
        return serialNumber == null ? "" : serialNumber;
    }

    @JavascriptInterface
    public String getUTDID() {
        String utdId = DeviceInfoManager.getInstance().getUtdId();
        return utdId;
    }

//endregion

//region 校验码

    @JavascriptInterface
    public String getValidCode(){
        // A null code becomes ""; getVerifyCode below returns its value unchanged.
        String encryptString = new Encrypt().getEncryptOneKeyRegisterValidateCode();

        encryptString = encryptString == null ? "" : encryptString;
        return encryptString;
    }

    @JavascriptInterface
    public String getVerifyCode() {
        return new Encrypt().getEncryptVerifyCode();
    }
//endregion

//region 奖励视频与金币
    @JavascriptInterface
    public void loadRewardVideoAd(String message){
        // Loading and playing both go through the Handler to the shared RewardVideoBridge.
        sendHandlerMessage(LOAD_REWARD_VIDEO_AD, message);
    }

    @JavascriptInterface
    public void playRewardVideoAd(String message){
        sendHandlerMessage(PLAY_REWARD_VIDEO_AD, message);
    }

    @JavascriptInterface
    public void saveGoldNumCache(String goldNum){
        // Non-numeric text is ignored, and the cache keeps its old value.
        try {
            int num = Integer.parseInt(goldNum);
            UserInfoCacheUtils.putGoldNumCache(num);
        }catch (Exception ex){

        }
    }

    @JavascriptInterface
    public int getGoldNumCache(){
        return UserInfoCacheUtils.getGoldNumCache();
    }

    @JavascriptInterface
    public void openXianWanWeb(String message){
        // In handleMessage a null message is dropped; otherwise XianWanWebActivity opens with it
        // as "url".
        sendHandlerMessage(TO_XIAN_WAN_Web, message);
    }

    @JavascriptInterface
    public void getOAID(){
        // The id reaches the page later through getOAIDCallback.
        sendHandlerMessage(GET_OAID, null);
    }

//endregion

//region 推广

    @JavascriptInterface
    public String getPasteboardContent(){

        Device device = Device.getInstance();

        return device.getPasteboardContent();
    }

    @JavascriptInterface
    public String getUserAgent(){
        if (getWebView() == null){
            return "";
        }

        return WebViewUtil.getInstance().getCustomUserAgent(getWebView());
    }

    @JavascriptInterface
    public boolean checkOpenPromotion(){
        return PromotionManager.getInstance().isPromotionMode();
    }

    @JavascriptInterface
    public void toPostCategory(){
        sendHandlerMessage(TO_POST_CATEGORY, null);
    }

    @JavascriptInterface
    public void showGoldCoinTip(String jsonData){
        sendHandlerMessage(SHOW_GOLD_COIN_TIP, jsonData);
    }

    @JavascriptInterface
    public void goCircleHome(long communityId) {
        // Runs on the calling thread and passes the id as "community_id".
        RedirectUtils.startActivity(getActivity(), CommunityMainActivity.class,
                new MapEntryItem("community_id", communityId));
    }

    @JavascriptInterface
    public void toMiniGame(String json) {
        // Only a FragmentActivity host can open the mini game; others ignore the call.
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            ActivityJump.startMiniGameActivity((FragmentActivity) activity, json);
        }
    }

    /**
     * Serializes the app name, environment ("prod" for release builds, otherwise "test"), site id
     * and name, network type, channel and version into one JSON string.
     */
    @JavascriptInterface
    public String getConfigInfo(){
        ChConfigInfo configInfo = new ChConfigInfo();
        configInfo.setAppName(DualAppUtils.getAppName());


        configInfo.setEnv(Configure.getInstance().isReleaseVersion() ? "prod" : "test");
        configInfo.setSiteId(getCitySite());
        configInfo.setSiteName(getSiteCityName());
        configInfo.setNetType(Utility.getNetType());
        configInfo.setChannelName(PackageUtils.getInstance().getUmengChannel());
        configInfo.setVersion("4.29.27");

        Gson gson = new Gson();
        String jsonData = gson.toJson(configInfo);
        return jsonData;
    }

//endregion

//region 激励视频

    private void loadRewardVideo(String jsonBuilderInfo){
        // Created with the Activity and WebView of the first call and reused afterwards.
        if (rewardVideoBridge == null){
            rewardVideoBridge = new RewardVideoBridge(getActivity(), getWebView());
        }

        rewardVideoBridge.loadRewardVideo(jsonBuilderInfo);
    }

    private void playRewardVideo(String jsonBuilderInfo){
        if (rewardVideoBridge == null){
            rewardVideoBridge = new RewardVideoBridge(getActivity(), getWebView());
        }

        rewardVideoBridge.playRewardVideo(jsonBuilderInfo);
    }

//endregion

//region 接口请求操作


    @JavascriptInterface
    public void refreshCount(){
        // sendEmptyMessage leaves obj null; the case refetches the coupon and goods counts.
        handler.sendEmptyMessage(REFRESH_MY_COUPONS_TIP);
    }

    @JavascriptInterface
    public void userLoginOut(){
        // Logout runs on the handler's thread.
        handler.sendEmptyMessage(USER_LOGIN_OUT);
    }

    private void refreshMyCouponTip(){
        PersonalInfo.getInstance().getNewCouponNumFromNet();
        PersonalInfo.getInstance().getNewGoodsNumFromNet();
    }

    /**
     * Shows the popup at the top of the WebView. Choosing type 1, 3 or 4 runs publishCheck with
     * the matching label and forum tag; any other type does nothing. Without a WebView the popup
     * is not shown.
     */
    private void showPostInfoTypePopWin(){
        if (getActivity() == null){
            return;
        }

        PostInfoTypePopWin win = new PostInfoTypePopWin(getActivity());
        win.setOnTypeSelectListener(new PostInfoTypePopWin.OnTypeSelectListener() {
            @Override
            public void typeSelect(int type) {
                if (getActivity() == null){
                    return;
                }

                // 1 视频、3 找工作、4 二手闲置
                switch (type){
                    case 1:
                        publishCheck("视频", null);
                        break;
                    case 3:
                        publishCheck("找工作", "找工作");
                        break;
                    case 4:
                        publishCheck("二手闲置", "找工作");
                        break;
                }

            }
        });

        WebView webView = getWebView();
        if (webView == null){
            return;
        }
        win.showAtLocation(webView, Gravity.TOP, 0, 0);
    }

    /**
     * Once PublishCheck completes, publishType is passed on as the forum code.
     */
    private void publishCheck(final String publishType, final String forumTag){
        PublishCheck publishCheck = new PublishCheck(getActivity());
        publishCheck.check(forumTag, new PublishCheck.PublishListener() {
            @Override
            public void onComplete(String id) {
                forumPublish(publishType);
            }
        });
    }

    /**
     * ForumIdentify picks the route: a video forum opens recording. Job and second-hand forums
     * open the forum activity, then their publish web page, then startActivityNoAnimation; other
     * codes do nothing.
     */
    private void forumPublish(String forumCode) {

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (ForumIdentify.isVideoForum(forumCode)) {
            startVideoRecordActivity(activity);
        } else if (ForumIdentify.isJobForum(forumCode)) {
            ActivityJump.startForumActivity(activity, forumCode);
            ActivityJump.startFindJobWebActivity(activity);
            ActivityJump.startActivityNoAnimation(activity);
        } else if (ForumIdentify.isSecondhandForum(forumCode)) {
            ActivityJump.startForumActivity(activity, forumCode);
            ActivityJump.startUsedIdleWebActivity(activity);
            ActivityJump.startActivityNoAnimation(activity);
        }
    }

    private void toToPostCategoryPop(){
        if (getActivity() == null){
            return;
        }

        showPostInfoTypePopWin();
    }

    /**
     * Recording from here uses source code "VideoSection" and an empty VideoPostContent.
     */
    private void startVideoRecordActivity(Activity activity) {
        if (activity instanceof FragmentActivity == false){
            return;
        }

        VideoHelper helper = new VideoHelper();
        VideoPostInfo videoPostInfo = new VideoPostInfo();

        VideoPostContent postContent = new VideoPostContent();
        videoPostInfo.setContent(postContent);

        String sourceCode = "VideoSection";
        helper.startRecordActivity((FragmentActivity) activity, sourceCode, videoPostInfo);
    }

    /**
     * Expects {"title": ..., "amount": n}, so {"title":"Done","amount":5} shows the dialog with
     * "5". An amount of 0 or less, a missing key, or an amount that is not an Integer object (the
     * cast then fails) shows nothing.
     */
    private void showGoldCoinTipView(String jsonData){

        if (getActivity() == null || TextUtils.isEmpty(jsonData)){
            return;
        }

        int amount;
        String title;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            title = (String) jsonObject.get("title");
            amount = (int) jsonObject.get("amount");

            if (amount <= 0){
                return;
            }
        }catch (Exception ex){
            return;
        }


        new GoldRewardTipDialog().show(getActivity(), title, String.valueOf(amount));

    }

    private void toModifyPersonalInfoActivity(){
        if (isActivityExit()){
            return;
        }

        RedirectManager.startModifyPersonInfoActivity(getActivity(), null);
    }

    private void startXianWanWebActivity(String url){
        if (isActivityExit()){
            return;
        }

        RedirectUtils.startActivity(getActivity(), XianWanWebActivity.class, new MapEntryItem("url", url));
    }

    /**
     * The OAID arrives asynchronously; if the Activity is gone by then, the page is not called.
     */
    private void getMiitOAID(){
        if (isActivityExit()){
            return;
        }

        MiitHelper miitHelper = new MiitHelper();
        miitHelper.setAppIdsUpdater(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnOAIDCall(String oaid) {

                if (isActivityExit()) {
                    return;
                }

                loadUrl("getOAIDCallback", oaid);
            }
        });
        miitHelper.getDeviceIds(getActivity());
    }

    /**
     * Encrypts the user id, the page's uuid and the device flag (built from the creation time),
     * then calls the page's forApp.sendCode with the result in single quotes.
     */
    private void sendVerifyCode(String uuid){
        UserInfo userInfo = new UserInfo(getContext());
        Device device = Device.getInstance();


        String deviceInfo = device.getInviteMobileFlag(time);
        Encrypt encrypt = new Encrypt();
        String encryptBodyParamValue = encrypt.getEncryptInviteValidateCode(String.valueOf(userInfo.getUserId()), uuid, deviceInfo);

        String js = "javascript:forApp.sendCode('" + encryptBodyParamValue + "');";
        getWebView().loadUrl(js);
    }

    /**
     * A value of 1 opens the system notification settings (when an Activity exists) and saves the
     * closed-tip state; 2 only saves it; any other value does nothing.
     */
    private void setNotifyState(int action){
        NotifySwitchManager notifySwitchManager = new NotifySwitchManager();

        if (action == 1) {
            if (getActivity() != null){
                notifySwitchManager.toNotifySetting(getActivity());
            }
            notifySwitchManager.saveCloseFollowTip();
        } else if (action == 2) {
            notifySwitchManager.saveCloseFollowTip();
        }


    }

    /**
     * The result goes to getSystemInformStatusCallback as a quoted JSON string such as
     * '{"isShowWebBar":true,"isOpenSystemInform":false}'; if building the JSON fails, the page
     * gets ''.
     */
    private void getNotifyState(){
        NotifySwitchManager notifySwitchManager = new NotifySwitchManager();

        notifySwitchManager.checkJsFollowTipShow(new NotifySwitchManager.JSTipShowListener() {
            @Override
            public void onShow(boolean isShowWebBar, boolean isOpenSystemInform) {

                JSONObject jsonObject = new JSONObject();
                String json = "";

                try {
                    jsonObject.put("isShowWebBar", isShowWebBar);
                    jsonObject.put("isOpenSystemInform", isOpenSystemInform);
                    json = jsonObject.toString();
                }catch (JSONException ex){
                    ex.printStackTrace();
                }

                WebViewUtil.getInstance().loadUrl(getWebView(), getFunUrl("getSystemInformStatusCallback", json), null);
            }
        });

    }

    /**
     * Clears the app account first, then removes the Wechat and QQ accounts from SocailManager.
     */
    private void loginOut(){
        AccountOperation accountOperation = new AccountOperation();
        accountOperation.exit();

        SocailManager.getInstance().removeAccount(Wechat.NAME, QQ.NAME);
    }

    @JavascriptInterface
    public void jumpThirdApp(String jsonParams){
        sendHandlerMessage(JUMP_THIRD_APP, jsonParams);
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        startBrowser(url);
    }

    /**
     * Opens only URLs accepted by CommonUtils.isNetUrl, in an external app via ACTION_VIEW; a
     * failed launch is ignored.
     */
    private void startBrowser(String url) {
        Activity activity = getActivity();

        if (activity == null || !CommonUtils.isNetUrl(url)) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");

            Uri uri = Uri.parse(url);
            intent.setData(uri);


            activity.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    @JavascriptInterface
    public void openMap(String mapJsonStr ){
        // Null or empty JSON makes Gson return null, and the call is ignored; otherwise MapUtils
        // shows its map menu for the latitude, longitude and name.
        Gson gson = new Gson();
        MapNavInfo mapNavInfo = gson.fromJson(mapJsonStr,MapNavInfo.class);
        if(mapNavInfo == null){
            return;
        }
        MapUtils.showMapMenu(getActivity(),mapNavInfo.getLatitude(), mapNavInfo.getLongitude(),mapNavInfo.getName());
    }

    /**
     * Each of the four appType values maps to a package name, and unknown types count as not
     * installed. If the app is installed, schemaUrl opens via ACTION_VIEW and the page gets no
     * callback. If it is not installed, or appType is missing, jumpThirdAppCallback(false) is
     * called.
     */
    public void jumpApp(String jsonData) {

        boolean hasInstalledApp = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String appType = jsonObject.getString("appType");

            switch (appType) {
                case "taobao":
                    hasInstalledApp = PackageUtils.checkHasInstalledApp("com.taobao.taobao");
                    break;
                case "tmall":
                    hasInstalledApp = PackageUtils.checkHasInstalledApp("com.tmall.wireless");
                    break;
                case "jd":
                    hasInstalledApp = PackageUtils.checkHasInstalledApp("com.jingdong.app.mall");
                    break;
                case "pinduoduo":
                    hasInstalledApp = PackageUtils.checkHasInstalledApp("com.xunmeng.pinduoduo");
                    break;
            }

            if (hasInstalledApp){
                String schemaUrl = jsonObject.getString("schemaUrl");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl));
                getActivity().startActivity(intent);
            }

        }catch (JSONException ex){
            ex.printStackTrace();
        }

        if (!hasInstalledApp){
            String url = "javascript:jumpThirdAppCallback(" + hasInstalledApp + ")";
            WebViewUtil.getInstance().loadUrl(getWebView(), url, null);
        }
    }


//endregion

//region 交友私聊
    @JavascriptInterface
    public void toDatingSecretChat(String jsonParam) {
        sendHandlerMessage(TO_DATING_SECRET_CHAT, jsonParam);
    }

    @JavascriptInterface
    public void toDatingSecretChatList(){
        RedirectUtils.startActivity(getActivity(), DatingMessageActivity.class);
    }

    /**
     * Recipient id, name and avatar are required; a missing one throws JSONException, and the call
     * is dropped. With no cached dating user (id 0), DatingManager fetches the sender's details
     * and the chat opens from its callback; otherwise cached details are used and the chat opens
     * at once.
     */
    private void toDatingChat(String jsonParam){

        try {
            final PrivateMsgInfo privateMsgInfo = new PrivateMsgInfo();
            JSONObject jsonObject = new JSONObject(jsonParam);

            privateMsgInfo.setIsGroup(false);

            privateMsgInfo.setRelationUserID(jsonObject.getLong("recipientUserId"));
            privateMsgInfo.setRelationUserName(jsonObject.getString("recipientUserName"));
            privateMsgInfo.setRelationUserImageUrl(jsonObject.getString("recipientUserAvatar"));


            Context context = MyApplication.getInstance().getApplicationContext();
            DatingUserInfo datingUserInfo = new DatingUserInfo(context);
            if (datingUserInfo.getUserId() == 0){
                new DatingManager().getUserState(new Action1<DatingUnreadMsgNumberResult>() {
                    @Override
                    public void call(DatingUnreadMsgNumberResult result) {
                        if (result == null || isActivityExit()){
                            return;
                        }
                        privateMsgInfo.setDatingUserID(result.getUserId());
                        privateMsgInfo.setDatingUserName(result.getUserName());
                        privateMsgInfo.setDatingUserImageUrl(result.getUserAvatar());
                        RedirectUtils.startActivity(getActivity(), DatingMessageChatActivity.class, new MapEntryItem("private_msg_info", privateMsgInfo));
                    }
                });
                return;
            }else{
                privateMsgInfo.setDatingUserID(datingUserInfo.getUserId());
                privateMsgInfo.setDatingUserName(datingUserInfo.getUserName());
                privateMsgInfo.setDatingUserImageUrl(datingUserInfo.getUserAvatar());
            }

            RedirectUtils.startActivity(getActivity(), DatingMessageChatActivity.class, new MapEntryItem("private_msg_info", privateMsgInfo));

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

//endregion

//region 权限检查

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void onlyCheckPermissions(String json){
        // Both permission methods delegate to PermissionBridge, which answers the page through the
        // WebView, and ignore non-FragmentActivity hosts. Each carries two JavascriptInterface
        // annotations, Android's and com.cloud.mixed's.
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity == false){
            return;
        }

        PermissionBridge permissionBridge = new PermissionBridge();
        permissionBridge.onlyCheckPermissions((FragmentActivity) activity, getWebView(), json);
    }

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void hasPermissions(String jsonParam){

        Activity activity = getActivity();
        if (activity instanceof FragmentActivity == false){
            return;
        }

        PermissionBridge permissionBridge = new PermissionBridge();
        permissionBridge.hasPermissions((FragmentActivity) activity, getWebView(), jsonParam);
    }

//endregion

//region 社区评论

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void openEditComment(String jsonParam){

        // Empty JSON is ignored. Without an access token the login screen opens, and the comment
        // flow is not resumed afterwards.
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }

        String access_token = MyApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)){
            LoginManager.getInstance().login(getActivity());
            return;
        }

        HandlerManager.getInstance().post(new RunnableParamsN<String>() {
            @Override
            public void run(String... data) {

                // When offline, an EBus event carries State -1 with a network message, and nothing
                // opens.
                if (!NetworkUtils.isConnected()){
                    EBus.getInstance().post("ch_edit_comment_bridge_call", "{\"State\":-1,\"Message\":\"网络开小差了,请重试.\"}");
                    return;
                }

                String json = data[0];

                String id = JsonUtils.getValue("Id", json);
                String count = JsonUtils.getValue("CommentCount", json);

                // A comment count above 0 opens the detail screen with the comment list showing.
                // Otherwise the comment editor opens, prefilled with the info id, owner and title
                // plus the cached current user.
                if (ConvertUtils.toInt(count) > 0) {
                    RedirectUtils.startActivity(getActivity(), DetailActivity.class,
                            new MapEntryItem("info_id", id),
                            new MapEntryItem("titular_type", JsonUtils.getValue("TitularType", json)),
                            new MapEntryItem("is_default_show_comment_list", true));
                } else {
                    CommentPostInfo commentPostInfo = new CommentPostInfo();
                    CommentPostContent commentPostContent = new CommentPostContent();

                    commentPostContent.setInfoId(id);
                    commentPostContent.setTopicUserID(ConvertUtils.toLong(JsonUtils.getValue("TitularId", json)));
                    commentPostContent.setTopicUserName(JsonUtils.getValue("TitularName", json));
                    commentPostInfo.setContent(commentPostContent);
                    commentPostInfo.setTitle(JsonUtils.getValue("Title", json));

                    UserInfo userInfo = UserInfoCacheUtils.getUserInfo();
                    commentPostInfo.setUserId(userInfo.getUserId());
                    commentPostInfo.setUserName(userInfo.getName());

                    RedirectUtils.startActivity(getActivity(), EditCommentActivity.class, new MapEntryItem("post_info", commentPostInfo));
                }

            }
        }, jsonParam);
    }

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void nativeShowImage(String  jsonParam, int currentIndex){

        // Empty JSON or a negative index is rejected here.
        if (TextUtils.isEmpty(jsonParam) || currentIndex < 0){
            return;
        }

        HandlerManager.getInstance().post(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... data) {

                int index = ConvertUtils.toInt(data[1]);

                String jsonParam = String.valueOf(data[0]);
                List<String> itemList = JsonUtils.parseArray(jsonParam, String.class);

                // An index past the end is clamped to the last item, so with three images index 5
                // becomes 2; an empty array gives -1.
                index = index >= itemList.size() ? itemList.size() - 1 : index;

                RedirectUtils.startActivity(getActivity(), BrowserPicActivity.class,
                        new MapEntryItem("image_index", index),
                        new MapEntryItem("image_list", itemList),
                        new MapEntryItem("pic_type", "msg"));
            }
        }, jsonParam, currentIndex);
    }

//endregion

//region 邀请营销
    @JavascriptInterface
    public void toTaskCenter(){
        // Goes through the Handler, which checks for a login before opening the task center.
        sendHandlerMessage(TO_TASK_CENTER, null);
    }

    @JavascriptInterface
    public void modifyResidentSite(){
        sendHandlerMessage(MODIFY_RESIDENT_SITE, null);
    }

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void nativePageAction(String data){
        // The data is handed unchanged to SchemeActionLogics.parsing.
        SchemeActionLogics.getInstance().parsing(data);
    }



//endregion

//region 手机号绑定

    @JavascriptInterface
    public void verify(String uuid){
        // sendVerifyCode uses the uuid on the handler's thread.
        sendHandlerMessage(SEND_VERIFY_CODE, uuid);
    }

    @JavascriptInterface
    public void toUserManagePage(){
        sendHandlerMessage(TO_USER_MANAGE_PAGE, null);
    }

//endregion

//region 系统通知

    @JavascriptInterface
    public void getSystemInformStatus(){
        sendHandlerMessage(GET_NOTIFY_STATE, null);
    }

    @JavascriptInterface
    public void setSystemInformStatus(String action){
        // The JSON must hold an integer "action"; a parse error or a value of 0 sends nothing to
        // the Handler.
        int openState;
        try {
            JSONObject jsonObject = new JSONObject(action);
            openState = jsonObject.getInt("action");
        }catch (JSONException ex){
            ex.printStackTrace();
            openState = 0;
        }

        if (openState == 0){
            return;
        }
        sendHandlerMessage(SET_NOTIFY_STATE, openState);
    }

//endregion

//region 权限申请

    private String getPermissionCallBack(String callBack, boolean hasPermissions){
        // Callback "onPerm" with true gives javascript:onPerm(true);.
        String permissionFun = "javascript:" + callBack + "("+ hasPermissions +");";
        return permissionFun;
    }

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void applyPermissions(String jsonData){
        // Both apply and check go through the Handler before they run.
        sendHandlerMessage(APPLY_PERMISSIONS, jsonData);
    }

    @JavascriptInterface
    @com.cloud.mixed.annotations.JavascriptInterface
    public void checkPermissions(String jsonData){
        sendHandlerMessage(CHECK_PERMISSIONS, jsonData);
    }

    /**
     * Permissions arrive as a comma-separated string, so
     * "android.permission.CAMERA,android.permission.RECORD_AUDIO" becomes two entries.
     * PermissionInfoUtil.getWebTip supplies the prompt text, and the callback gets true only when
     * granted.
     */
    private void applyAppPermissions(String jsonData) {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity == false) {
            return;
        }

        final WebPermissionInfo webPermissionInfo = JsonUtils.parseT(jsonData, WebPermissionInfo.class);
        if (webPermissionInfo == null) {
            return;
        }

        PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
        permissionCheckAuxiliary.apply((FragmentActivity) activity,
                PermissionInfoUtil.getWebTip(webPermissionInfo),
                new Action1<PermissionGrantedType>() {
                    @Override
                    public void call(PermissionGrantedType result) {

                        final boolean granted = result == PermissionGrantedType.granted;
                        String permissionFun = getPermissionCallBack(webPermissionInfo.getCallback(), granted);
                        loadJsFun(permissionFun);
                    }
                }, null, webPermissionInfo.getPermissions().split(","));

    }

    /**
     * Checks without prompting and reports the result to the page callback at once through
     * loadJsFun.
     */
    private void checkAppPermissions(String jsonData) {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity == false) {
            return;
        }

        final WebPermissionInfo webPermissionInfo = JsonUtils.parseT(jsonData, WebPermissionInfo.class);
        if (webPermissionInfo == null) {
            return;
        }

        PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();
        boolean granted = permissionCheckAuxiliary.check((FragmentActivity) activity, webPermissionInfo.getPermissions().split(","));

        String permissionFun = getPermissionCallBack(webPermissionInfo.getCallback(), granted);
        loadJsFun(permissionFun);
    }

//endregion
}
