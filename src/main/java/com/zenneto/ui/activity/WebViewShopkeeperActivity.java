/*
 * Shows a shopkeeper's profile page in the inherited web view and adds a native header, share
 * texts and a "more" menu on top of it. The intent extras supply the profiled user's id and name.
 * The page's script reports through the JS bridge that its data has loaded, and the handler then
 * fills in the name and reveals the more button. When a logged-in viewer opens someone else's
 * page, that button stays disabled until the blacklist status query finishes. That status then
 * sets the menu label and whether the blacklist action adds or removes, while add/remove requests
 * and bus events keep it current.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.ShareURLConfig;
import com.zenneto.data.PersonalInfo;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.ReportOp;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.netdata.beans.user.UserInfoResponse;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.WebviewShopkeeperLayoutBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OperationItemInfo;
import com.zenneto.utils.BlacklistOpUtil;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.images.glide.GBitmapCallback;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Profile screen that reuses the base web view activity and supplies its own layout, JS bridge,
 * web view client, menus, share data and log events through overrides.
 */
public class WebViewShopkeeperActivity extends WebViewActivity implements OnThemeViewClickListener {

    /**
     * CONTENT_BEFORE and CONTENT_AFTER wrap the cached city name in getContent to build the share
     * text for most platforms.
     */
    private static final String CONTENT_AFTER = "每天发生这么多事！";
    private static final String CONTENT_BEFORE = "看了畅说108，才知道";
    /**
     * The message what code that the JS callback posts to mHandler once the page has loaded its
     * data.
     */
    private static final int LOAD_WEB_INFO_SUCCESS = 1;
    /**
     * Appended directly after userName to form the share title.
     */
    private static final String SHARE_TITLE = "的畅说108主页，快来看看~";

    private ImageOptions avatarOption;
    private WebviewShopkeeperLayoutBinding binding;
    private BlacklistOpUtil blacklistOpUtil;
    private CustomProgressDialog dialog;
    private CloudImageLoader imageLoader;
    /**
     * Written by the blacklist status query, by successful add/remove requests and by the IM bus
     * event. Read by getMenus for the menu label and by blacklistOp to pick a dialog.
     */
    private boolean isInMyBlacklist;

    private ReportOp reportOp;

    /**
     * Both stay at their defaults (0 and null) when the intent has no extras.
     */
    private long userId;
    private String userName;

    /**
     * JavaScript interface methods are invoked off the UI thread, so the page's callback is routed
     * through this handler to touch views. A name passed in the extras wins; the page-supplied
     * name is used only when none was given.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_WEB_INFO_SUCCESS:
                    if (userName == null) {
                        userName = (String) msg.obj;
                        binding.headTtv.setCenterImageText(userName);
                    }
                    setMoreActionBtn();
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle();
        reportOp = new ReportOp(this);
        blacklistOpUtil = new BlacklistOpUtil();
        initImageLoader();
        initTitleText();
    }

    @Override
    protected void initJSBridge() {
        jsBridge = new JSBridge();
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getLong("user_id");
            userName = bundle.getString("user_name");
        }
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.webview_shopkeeper_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        headTtv = binding.headTtv;
    }

    private void initImageLoader() {
        imageLoader = new CloudImageLoader(this);
        avatarOption = imageLoader.getListImageOption(0);
    }

    @Override
    public void onThemeViewClick(View view, int intentId, ActionType type, String extra) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (type == ActionType.rightView) {
            showPopMore();
        }
    }

    @Override
    protected void setTitleText(String title) {
    }

    /**
     * The right button starts hidden and only appears after the page reports success through
     * setMoreActionBtn.
     */
    private void initTitleText() {
        if (!TextUtils.isEmpty(userName)) {
            binding.headTtv.setCenterImageText(userName);
        }

        displayAvatar();

        binding.headTtv.setRightViewVisibility(View.GONE);
    }

    /**
     * Viewing your own profile with an updated avatar URL uses list image option 0; every other
     * case uses the avatar option without a default image.
     */
    private ImageOptions getAvatarOption() {
        ImageOptions option = null;
        if (isSelf() && PersonalInfo.getInstance().getUpdateAvatarUrl() != null) {
            option = avatarOption;
        } else {
            option = imageLoader.getNoDefaultImageAvatarOption();
        }
        return option;
    }

    /**
     * Your own profile takes its avatar URL from PersonalInfo; other users get the header URL
     * built from their id by the config.
     */
    private String getHeadUrl() {
        String headUrl;
        if (isSelf()) {
            headUrl = PersonalInfo.getInstance().getAvatarUrl(userId);
        } else {
            headUrl = HttpURLConfig.getInstance().getHeaderUrl(userId);
        }
        return headUrl;
    }

    /**
     * Loads the bitmap asynchronously and places it into the header's center image view when the
     * callback fires.
     */
    private void displayAvatar() {

        String headUrl = getHeadUrl();

        GlideOptimize.with(this).load(headUrl).into(new GBitmapCallback() {
            @Override
            public void call(Bitmap resource) {
                binding.headTtv.getCenterImageView().setImageBitmap(resource);
            }
        });
    }

    @Override
    protected ArrayList<OperationItemInfo> getMenus() {
        ArrayList<OperationItemInfo> menus = new ArrayList<OperationItemInfo>();
        menus.add(new OperationItemInfo(R.drawable.ic_op_good_shop, R.string.shop_join, 7));
        if (isLogined()) {
            if (!isSelf()) {
                int blackMenuTextId = isInMyBlacklist ? R.string.delete_blacklist : R.string.add_blacklist;
                menus.add(new OperationItemInfo(R.drawable.ic_op_blacklist, blackMenuTextId, 8));
                menus.add(new OperationItemInfo(R.drawable.ic_op_report, R.string.msg_menu_report, 4));
            }
        } else {
            menus.add(new OperationItemInfo(R.drawable.ic_op_report, R.string.msg_menu_report, 4));
        }
        return menus;
    }

    @Override
    protected void moreMenuClick(int id) {
        switch (id) {
            case 8:
                blacklistOp();
                break;

            case 4:
                reportMsg();
                break;

            case 7:
                joinShop();
                break;
        }
    }

    /**
     * userInfo is the inherited stored-user field. Shop members go to their own shop page and
     * everyone else goes to the application page, both in a shop web view.
     */
    private void joinShop() {
        if (userInfo.getIsShopMember()) {
            ActivityJump.startWebViewShopCommonActivity(this, getMyShopUrl());
        } else {
            ActivityJump.startWebViewShopCommonActivity(this, getShopApplyUrl());
        }
    }

    @Override
    protected void share(final  String platform) {
        final String imageURL = getImageUrl();
        final String title = getShareTitle();
        final String titleUrl = getShareTitleURL();
        String content = getShareContent(platform, title, titleUrl);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setPlatName(platform);
        shareInfo.setTitle(title);
        shareInfo.setTitleUrl(titleUrl);
        shareInfo.setImageURL(imageURL);
        shareInfo.setContent(content);
        shareInfo.setAvatarURL(imageURL);
        shareInfo.setMesssageTitle(userName);
        shareInfo.setMesssageType(4);
        shareInfo.setMessageImageUrl(imageURL);

        ShareAuthManager.getInstance().share(getActivity(), shareInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String platformName, SocailAuthResult result, boolean isDisplayResult) {
                aliLogShareSuccess(platform);
            }
        });
    }

    /**
     * One dialog is created lazily and reused, so addMyBlacklist and deleteMyBlacklist can check
     * whether it is already showing.
     */
    private void showLoadingDialog(int resId) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(resId);
        dialog.show();
    }


    /**
     * Without an access token this starts the login flow and reports nothing. Otherwise it passes
     * ReportOp a response object carrying only the id and name.
     */
    private void reportMsg() {
        if (!isLogined()) {
            LoginManager.getInstance().login(this);
        } else {
            UserInfoResponse userInfoResponse = new UserInfoResponse();
            userInfoResponse.setUserID(userId);
            userInfoResponse.setUserName(userName);
            reportOp.reportUser(userInfoResponse);
        }
    }

    /**
     * Reads the stored user on every call and matches on id first, then on name. For example, ids
     * 5 and 9 with stored name "abc" and userName "abc" still count as self.
     */
    private boolean isSelf() {
        UserInfo userInfo = new UserInfo(this);
        if (userId == userInfo.getUserId()) {
            return true;
        }
        if (userInfo.getName() != null && userInfo.getName().equals(userName)) {
            return true;
        }
        return false;
    }

    /**
     * Only the presence of an access token is checked; whether it is valid is not.
     */
    private boolean isLogined() {
        return MyApplication.getInstance().getAccessToken() != null;
    }

    @Override
    protected String getShareTitleURL() {
        StringBuilder builder = new StringBuilder();
        builder.append(ShareURLConfig.getInstance().getShareBusinessUrl());
        builder.append("/business/haodian/home/homepage.html");
        builder.append("?userID=");
        builder.append(userId);
        return builder.toString();
    }


    /**
     * Unlike getHeadUrl, this always uses the config header URL, even on your own profile.
     */
    private String getImageUrl() {
        return HttpURLConfig.getInstance().getHeaderUrl(userId);
    }

    private String getShareTitle() {
        return userName + SHARE_TITLE;
    }

    /**
     * For the SinaWeibo and ShortMessage platform names, the text is the title, a label and a
     * short URL from ShareAuthManager tagged "msg". Other platforms get the city sentence from
     * getContent. platName must not be null.
     */
    private String getShareContent(String platName, String title, String titleUrl) {
        StringBuilder builder = new StringBuilder();
        if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
            builder.append(title);
            String shortUrl = ShareAuthManager.getInstance().getShareTitleUrl(titleUrl, "msg");
            builder.append("地址：");
            builder.append(shortUrl);
        } else {
            builder.append(getContent());
        }
        return builder.toString();
    }

    /**
     * Depends on SettingCacheUtils returning city info; its city name is inserted between the two
     * constants.
     */
    private String getContent() {
        StringBuilder builder = new StringBuilder();
        builder.append(CONTENT_BEFORE);
        builder.append(SettingCacheUtils.getCityInfo().getCityName());
        builder.append(CONTENT_AFTER);
        return builder.toString();
    }

    /**
     * Runs each time the page reports success. For a logged-in viewer of another user, the button
     * stays disabled until getIsInMyBlacklist finishes, so the menu never shows a stale blacklist
     * label. Otherwise it is enabled at once, since no blacklist entry appears.
     */
    private void setMoreActionBtn() {
        if (isLogined() && !isSelf()) {
            binding.headTtv.setRightViewEnable(false);
            getIsInMyBlacklist();
        } else {
            binding.headTtv.setRightViewEnable(true);
        }
        binding.headTtv.setRightViewText(getString(R.string.ch_title_more_font));
        binding.headTtv.setRightViewVisibility(View.VISIBLE);
    }

    /**
     * Carries the page's string as msg.obj; the handler reads it as the user name.
     */
    private void loadShopkeeperInfoSucc(String params) {
        Message msg = new Message();
        msg.what = LOAD_WEB_INFO_SUCCESS;
        msg.obj = params;
        mHandler.sendMessage(msg);
    }

    /**
     * getMyShopUrl and getShopApplyUrl both build on the business base URL; joinShop picks between
     * them by shop membership.
     */
    private String getMyShopUrl() {
        StringBuilder url = new StringBuilder();
        url.append(HttpURLConfig.getInstance().getBusinessUrl());
        url.append("/business/haodian/my.html");
        return url.toString();
    }

    private String getShopApplyUrl() {
        StringBuilder url = new StringBuilder();
        url.append(HttpURLConfig.getInstance().getBusinessUrl());
        url.append("/business/haodian/apply.html");
        return url.toString();
    }

    @Override
    protected void addJSBridge() {
        String domain = HttpURLConfig.getInstance().getMainDomain();
        if (isHostInDomain(url, domain) || isContainReleaseDomain(url)) {
            webView.addJavascriptInterface(jsBridge, "WebviewJSBridge");
            webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
        }
    }

    /**
     * With domain ".a.b", the leading dot is stripped to "a.b". Host "shop.a.b" then matches by
     * suffix and "a.b" matches exactly, but "xa.b" fails because the suffix needs the dot. A URL
     * without a host, or an empty domain, returns false. Both sides are lowercased with the root
     * locale.
     */
    private boolean isHostInDomain(String pageUrl, String domain) {
        String host = Uri.parse(pageUrl).getHost();
        if (host == null || TextUtils.isEmpty(domain)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        String baseDomain = domain.toLowerCase(Locale.ROOT);
        if (baseDomain.startsWith(".")) {
            baseDomain = baseDomain.substring(1);
        }
        return host.equals(baseDomain) || host.endsWith("." + baseDomain);
    }

    @Override
    protected void initWebViewClient() {
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Passes the page's string unchanged under the "business_info" extra.
     */
    private void startBusinessInfoActivity(String info) {
        Intent intent = new Intent(this, BusinessInfoActivity.class);
        intent.putExtra("business_info", info);
        startActivity(intent);
    }

    @Override
    protected void loadGoUrl() {
        super.loadUrl();
    }

    /**
     * 获取是否在我的黑名单中
     */
    private void getIsInMyBlacklist() {
        // On success the flag takes the server value and on failure it keeps its old value. Either
        // way, finish re-enables the more button that setMoreActionBtn disabled.
        blacklistOpUtil.getIsInMyBlacklist(userId, new BlacklistOpUtil.LoadInBlacklistResponse() {
            @Override
            public void blacklistOpOnSuccess(boolean isInBlacklist, String errorInfo) {
                if (isActivityExit()) {
                    return;
                }

                isInMyBlacklist = isInBlacklist;
            }

            @Override
            public void blacklistOpOnFailure() {
            }

            @Override
            public void blacklistOpOnFinish() {
                if (isActivityExit()) {
                    return;
                }

                binding.headTtv.setRightViewEnable(true);
            }
        });
    }

    /**
     * 添加或者删除黑名单操作
     */
    private void blacklistOp() {
        // The current flag decides which confirmation is shown, so it must match the label
        // getMenus displayed.
        if (isInMyBlacklist) {
            showDeleteBlacklistConfirmDialog();
        } else {
            showAddBlacklistConfirmDialog();
        }
    }

    /**
     * 添加到我的黑名单提示框
     */
    private void showAddBlacklistConfirmDialog() {
        // The positive button dismisses the dialog before sending the request; cancel only
        // dismisses it.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.add_blacklist_dialog_title));
        builder.setPositiveButton(R.string.add_blacklist, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                addMyBlacklist();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 从我的黑名单中删除提示框
     */
    private void showDeleteBlacklistConfirmDialog() {
        // Same flow as the add dialog, but the positive button runs deleteMyBlacklist.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.delete_blacklist_dialog_title));
        builder.setPositiveButton(R.string.confirm_delete_blacklist, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteMyBlacklist();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 关闭进度框
     */
    private void dismissLoadingDialog() {
        // Any exception from dismiss is logged rather than thrown.
        if (isActivityExit()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 添加到我的黑名单
     */
    private void addMyBlacklist() {
        // Returns while the progress dialog is showing, so a second tap cannot send a duplicate
        // request.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.loading);
        UserOperationService userOperationService = new UserOperationService();
        userOperationService.joinBlacklist(userId, new OnSuccessfulListener<IntegerResultResponse>() {  // 加入黑名单

            @Override
            public void onCompleted(Object... args) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ErrorType errorCode, Object... objs) {

                ToastErrorUtil.showRequestErrorToast(errorCode, "操作失败,请重试");
            }

            @Override
            public void onSuccessful(IntegerResultResponse response, DataType dataType, Object... objs) {
                // A state of 1 means added. The flag becomes true and the id and new flag are
                // posted under "ch_update_blacklist"; any other state shows the server message.
                // Errors show a request error toast, and onCompleted hides the progress dialog.
                if (response.getState() == 1) {
                    isInMyBlacklist = true;
                    ToastUtils.show("已加入黑名单");
                    EBus.getInstance().post("ch_update_blacklist", userId, isInMyBlacklist);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * 从我的黑名单删除
     */
    private void deleteMyBlacklist() {
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        showLoadingDialog(R.string.loading);
        UserOperationService userOperationService = new UserOperationService();
        userOperationService.removeBlacklist(userId, new OnSuccessfulListener<IntegerResultResponse>() {  // 解除黑名单

            @Override
            public void onCompleted(Object... args) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ErrorType errorCode, Object... objs) {
                ToastErrorUtil.showRequestErrorToast(errorCode, "操作失败,请重试");
            }

            @Override
            public void onSuccessful(IntegerResultResponse response, DataType dataType, Object... objs) {
                // Here success is read from getResult rather than getState. A value of 1 clears
                // the flag and posts the same "ch_update_blacklist" event with false.
                if (response.getResult() == 1) {
                    isInMyBlacklist = false;
                    ToastUtils.show("已解除黑名单限制");
                    EBus.getInstance().post("ch_update_blacklist", userId, isInMyBlacklist);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    @SubscribeEBus(receiveKey = "ch_update_blacklist_from_im")
    public void onEventUpdateBlacklist(long userID, boolean isInMyBlacklist) {
        if (userID != userId) {
            return;
        }

        this.isInMyBlacklist = isInMyBlacklist;
    }

    private boolean isActivityExit() {
        return false;
    }

    protected class MyWebViewClient extends WebViewActivity.MyWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            boolean isIntercept = super.shouldOverrideUrlLoading(view, uri);
            if (!isIntercept) {
                ActivityJump.startWebViewActivity(WebViewShopkeeperActivity.this, uri);
            }
            return true;
        }

    }

    protected class JSBridge extends WebViewActivity.JSBridge {

        @JavascriptInterface
        public void loadShopkeeperInfoSucc(String params) {
            if (WebViewShopkeeperActivity.this != null) {
                WebViewShopkeeperActivity.this.loadShopkeeperInfoSucc(params);
            }
        }

        @JavascriptInterface
        public void toBusinessInfoPage(String params) {
            // A null string is ignored; any other value opens the business info screen.
            if (WebViewShopkeeperActivity.this != null && params != null) {
                WebViewShopkeeperActivity.this.startBusinessInfoActivity(params);
            }
        }
    }

    @Override
    protected void aliLogShareClick() {
        AliLogParams params = new AliLogParams();
        params.put("UserId", userId);
        AliLogHelper.getInstance().customEvent("BizProfile", "ShareClick", params);
    }

    @Override
    protected void aliLogShare(String share) {
        AliLogUtil.aliLogShareEvent("BizProfile", "Share", share, String.valueOf(userId));
    }

    @Override
    protected void aliLogShareSuccess(String share) {
        AliLogUtil.aliLogShareEvent("BizProfile", "ShareSuccess", share, String.valueOf(userId));
    }
}
