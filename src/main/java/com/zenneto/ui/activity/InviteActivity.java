/*
 * Hosts the friend-invitation H5 page in a WebView and connects it to native features. The page's
 * URL comes from the invite bundle package when that package gives one, and otherwise from the
 * main server URL. Each time a page finishes loading, initPage passes either a logged-out flag or
 * the encrypted device flag, token and user ID into forApp.init. The page calls back through
 * JSBridge, whose methods forward to private methods here for the waiting dialog, code
 * verification, sharing and navigation. Native code answers through further javascript: URLs, and
 * a login broadcast or the title-bar refresh button reloads the page, which repeats this
 * handshake.
 */
package com.zenneto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundlePackage;
import com.zenneto.bundle.BundleVersion;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.device.Device;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.log.Debug;
import com.zenneto.share.ShareHelper;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.zenneto.ui.view.CustomProgressDialog;

/**
 * 好友邀请页面
 */
public class InviteActivity extends BaseSimpleWebviewActivity {

    /**内嵌HTML页面JS与APP界面互动时接口，供H5调用*/
    private class JSBridge extends BaseSimpleWebviewActivity.JSBridge {

        @JavascriptInterface
        public void debug(String info) {
            Debug.i(info);
        }

        /**
         * The WebView calls bridge methods off the main thread, so the dialog work is posted with
         * runOnUiThread; when doesActivityExist returns false, nothing is posted.
         */
        @JavascriptInterface
        public void showWaiting(final String tip) {
            if (doesActivityExist()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InviteActivity.this.showWaiting(tip);
                    }
                });
            }
        }

        /**
         * Same threading rule as showWaiting; the dismissal happens on the UI thread.
         */
        @JavascriptInterface
        public void hideWaiting() {
            if (doesActivityExist()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InviteActivity.this.hideWaiting();
                    }
                });
            }
        }

        /**
         * Not posted to the UI thread here; the private verify method wraps its own javascript:
         * replies in runOnUiThread instead.
         */
        @JavascriptInterface
        public void verify(String num) {
            if (doesActivityExist()) {
                InviteActivity.this.verify(num);
            }
        }

        @JavascriptInterface
        public void directInvite() {
            if (doesActivityExist()) {
                InviteActivity.this.directInvite();
            }
        }

        @JavascriptInterface
        public void messageInvite(String msgContent) {
            if (doesActivityExist()) {
                InviteActivity.this.messageInvite(msgContent);
            }
        }

        @JavascriptInterface
        public void weiXinInvite(String content) {
            if (doesActivityExist()) {
                InviteActivity.this.weiXinInvite(content);
            }
        }

        @JavascriptInterface
        public void toMyReward() {
            if (doesActivityExist()) {
                InviteActivity.this.toMyReward();
            }
        }

        @JavascriptInterface
        public void toIntroduction() {
            if (doesActivityExist()) {
                InviteActivity.this.toIntroduction();
            }
        }

        @JavascriptInterface
        public void toLogin() {
            if (doesActivityExist()) {
                InviteActivity.this.toLogin();
            }
        }

        @JavascriptInterface
        public void shareWebPageToWeiXin(String title, String titleUrl, String content, String imageUrl) {
            if (doesActivityExist()) {
                InviteActivity.this.shareWebPageToWeiXin(title, titleUrl, content, imageUrl);
            }
        }

        @JavascriptInterface
        public void shareWebPageToWeiXinFriends(String title, String titleUrl, String content, String imageUrl) {
            if (doesActivityExist()) {
                InviteActivity.this.shareWebPageToWeiXinFriends(title, titleUrl, content, imageUrl);
            }
        }

        /**
         * A null token, or a skipped call when doesActivityExist is false, becomes an empty
         * string, so the page always receives a string; getEncodeMobileFlag and getSignal below
         * follow the same rule.
         */
        @JavascriptInterface
        public String getToken() {
            String token = null;
            if (doesActivityExist()) {
                token = InviteActivity.this.getToken();
            }

            if (token == null) {
                token = "";
            }
            return token;
        }

        @JavascriptInterface
        public String getEncodeMobileFlag() {
            String encodeMobileFlag = null;
            if (doesActivityExist()) {
                encodeMobileFlag = InviteActivity.this.getEncodeMobileFlag();
            }

            if (encodeMobileFlag == null) {
                encodeMobileFlag = "";
            }
            return encodeMobileFlag;
        }

        @JavascriptInterface
        public String getSignal() {
            String signal = null;
            if (doesActivityExist()) {
                signal = InviteActivity.this.getSignal();
            }

            if (signal == null) {
                signal = "";
            }
            return signal;
        }
    }

    /**
     * 自定义WebView的事件监听器类
     */
    protected class MyWebView extends BaseSimpleWebviewActivity.MyWebView {

        protected MyWebView() {
            super();
        }

        /**
         * Runs after every load, including each reload, so the page is re-initialised with the
         * current login state every time.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            initPage();
        }
    }

    /**
     * Set by initBase in onCreate and used both to encrypt the device flag for the page and to
     * encrypt the invite code in getEncode.
     */
    private Encrypt encrypt;

    /**
     * Cache of the device's invite flag, filled on first use by mobileFlag().
     */
    private String mobileFlag;

    private TextView tvBundeVer;// 非正式环境，显示插件版本

    private CustomProgressDialog progressDialog;

    /**
     * Created on first use in loadInviteUrl for the invite bundle key and kept for later loads.
     */
    private BundlePackage bundlePack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleAction();

        initBase();

        initRegister();

        setDebugBundleVersion();
    }

    /**
     * 设置插件版本
     */
    private void setDebugBundleVersion() {
        // The bundle version label is only looked up and shown outside release builds; in release
        // builds tvBundeVer stays null.
        boolean isRelease = Configure.getInstance().isReleaseVersion();
        if (!isRelease) {
            tvBundeVer = (TextView) findViewById(R.id.bundle_ver);
            BundleVersion ver = new BundleVersion(this);
            int versionCode = ver.getVersion(BundleConstant.KEY_INVITE);
            tvBundeVer.setText("插件版本：" + versionCode);
            tvBundeVer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化标题栏事件，点击刷新
     */
    private void initTitleAction() {
        customAction(R.drawable.ic_refresh_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /** 登录成功后刷新页面 */
    private void initRegister() {
        // The receiver reacts only to the "login" action; reload loads the page again, and
        // onPageFinished then calls initPage, so the page receives the new token and user ID.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("login")){
                    reload();
                }
            }
        }, filter);
    }

    private void initBase() {
        encrypt = new Encrypt();
    }

    @Override
    protected void initABTitle() {
        setABTitle(R.string.my_spread);
    }

    @Override
    protected void initLoadUrl() {
        String mainUrl = HttpURLConfig.getInstance().getMainUrl();
        // This server address is used only when the invite bundle package has no URL of its own;
        // see loadInviteUrl.
        loadInviteUrl(mainUrl + "/zt/spread/invite/invite.html");
    }

    @Override
    protected void initWebViewClient() {
        setWebViewClient(new MyWebView());
    }

    private UserInfo getUserInfo() {
        return new UserInfo(this);
    }

    private String getToken() {
        return TokenFactory.getInstance(this).getPureToken();
    }

    /**
     * Device is asked only while the cache is null; once a non-null flag is stored, every later
     * call reuses it.
     */
    private String mobileFlag() {
        if (mobileFlag == null) {
            mobileFlag = Device.getInstance(this).getInviteMobileFlag();
        }
        return mobileFlag;
    }

    private String getEncodeMobileFlag() {
        return encrypt.getEncryptString(mobileFlag());
    }

    /**
     * The user ID as a decimal string is the third argument of forApp.init.
     */
    private String getSignal() {
        return String.valueOf(getUserInfo().getUserId());
    }

    /** 初始化内嵌页面（加载账号信息） */
    private void initPage() {
        // Logged out: init gets the single boolean false. Logged in: init gets three quoted
        // strings in the order encrypted flag, token, user ID, e.g.
        // forApp.init('<flag>','<token>','42'); for user ID 42.
        if (!getUserInfo().hasLogined()) {
            loadUrl("javascript:forApp.init(false);");
        } else {
            final String result = new StringBuffer().append("javascript:forApp.init('")
                    .append(getEncodeMobileFlag()).append("','").append(getToken()).append("','")
                    .append(getSignal()).append("');").toString();
            loadUrl(result);
        }
    }

    /**
     * 显示内嵌页面等待进度框
     */
    private void showWaiting(String tip) {
        // The dialog is created once and reused; later calls only change its text and show it
        // again.
        if (progressDialog == null) {
            createProgressDialog();
        }
        progressDialog.setTextTip(tip);
        progressDialog.show();

        // The runnable handed to addWaitingListener reports the long wait and then closes the
        // dialog through hideWaiting.
        addWaitingListener(new Runnable() {
            @Override
            public void run() {
                showWaitingTooLong();
                hideWaiting();
            }
        });
    }

    /**
     * 隐藏内嵌页面的等待进度框
     */
    private void hideWaiting() {
        // Any exception from dismissing the dialog or clearing the listener is printed and
        // swallowed, so it does not reach the caller.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            clearWaitingListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建内嵌页面的等待进度框
     */
    private void createProgressDialog() {
        progressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
    }

    /**
     * 校验设备，设备有效时将加密后的验证码发给H5
     * @param num 验证码
     */
    private void verify(final String num) {
        // Invalid device: the page is told through forApp.inValidDevice. Valid: the code is
        // encrypted together with the user ID and device flag and returned through
        // forApp.sendCode.
        Device device = Device.getInstance(this);
        if (!device.checkMobileFlagValid()) {
            inValidDevice();
        } else {
            goSendCode(getEncode(num));
        }
    }

    /**
     * 获取加密后的邀请验证码
     * @param code 验证码
     * @return 由用户ID、验证码和设备标识加密得到的串
     */
    private String getEncode(String code) {
        // Arguments are the user ID as a decimal string, the raw code from the page, and the
        // cached device flag.
        return encrypt.getEncryptInviteValidateCode(String.valueOf(getUserInfo().getUserId()),
                code, mobileFlag());
    }

    /**
     * 通知H5，非法设备
     */
    private void inValidDevice() {
        // verify reaches this point from the bridge thread, so the javascript: call is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:forApp.inValidDevice();");
            }
        });
    }

    /**
     * 通知H5，发验证码
     * @param code 加密后的验证码
     */
    private void goSendCode(final String code) {
        // Same threading as inValidDevice; the encrypted code becomes the single quoted argument
        // of forApp.sendCode.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadUrl(new StringBuffer().append("javascript:forApp.sendCode('").append(code)
                        .append("');").toString());
            }
        });
    }

    /**
     * 跳转到直接邀请页面
     */
    private void directInvite() {
        startActivity(new Intent(InviteActivity.this, DirectInviteActivity.class));
    }

    /**
     * 通过短信分享
     * @param msgContent 分享文字
     */
    private void messageInvite(String msgContent) {
        ShareHelper.getInstance(this).shareByMessage(msgContent);
    }

    /**
     * 通过微信分享文字
     * @param content 要分享的文字
     */
    private void weiXinInvite(String content) {
        ShareHelper.getInstance(this).shareOnlyTextByWeixin(content);
    }

    /**
     * 跳转到我的奖励页面
     */
    private void toMyReward() {
        startActivity(new Intent(InviteActivity.this, MyRewardActivity.class));
    }

    /**
     * 跳转到邀请说明页面
     */
    private void toIntroduction() {
        startActivity(new Intent(InviteActivity.this, InviteIntroductionActivity.class));
    }

    /**
     * 跳转到登录页面
     */
    private void toLogin() {
        ActivityJump.startLoginActivity(this);
    }

    /**
     * 以网页形式分享至微信好友
     * @param title 分享标题
     * @param titleUrl 标题的网址链接
     * @param content 分享内容
     * @param imageUrl 分享图片的网址链接
     */
    private void shareWebPageToWeiXin(String title, String titleUrl, String content,
            String imageUrl) {
        // Forwards the page's four values unchanged; shareWebPageToWeiXinFriends below differs
        // only in the ShareHelper method it calls.
        ShareHelper.getInstance(this).shareWebPageToWeiXin(title, titleUrl, content, imageUrl);
    }

    /**
     * 以网页形式分享至微信朋友组
     * @param title 分享标题
     * @param titleUrl 标题的网址链接
     * @param content 分享内容
     * @param imageUrl 分享图片的网址链接
     */
    private void shareWebPageToWeiXinFriends(String title, String titleUrl, String content,
            String imageUrl) {
        ShareHelper.getInstance(this).shareWebPageToWeiXinFriends(title, titleUrl, content,
                imageUrl);
    }

    @Override
    protected void initJavascriptInterface() {
        // Registers a fresh JSBridge instance, whose annotated methods become callable from the
        // page's JavaScript.
        addJavascriptInterface(new JSBridge());
    }

    /**
     * 加载邀请页面，插件包有地址时优先使用插件包
     */
    private void loadInviteUrl(String url) {
        if (bundlePack == null) {
            bundlePack = new BundlePackage(BundleConstant.KEY_INVITE);
        }
        // When the bundle package gives no URL, the server URL goes through the base loadUrl;
        // otherwise the bundle URL is passed directly to webView.loadUrl.
        String finalUrl = bundlePack.getUrl();
        if (finalUrl == null) {
            loadUrl(url);
        } else {
            webView.loadUrl(finalUrl);
        }
    }
}
