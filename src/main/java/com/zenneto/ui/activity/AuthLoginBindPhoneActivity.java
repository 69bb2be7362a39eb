/*
 * Hosts a web page where a user who signed in through QQ or WeChat binds a phone number, and
 * finishes the login once the page reports success. onCreate reads the SocailAuthResult from the
 * launch bundle and closes at once if it is missing, so every bridge getter can read authInfo
 * without a null check. initWebView registers the JSBridge. The page reads the token, nickname,
 * open ID, union ID and user type through it, then calls thirdPartyRegisterSuccess with the
 * server's JSON, which logs the account in, records the signup and closes the screen.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.RegisterInvite;
import com.zenneto.netdata.beans.login.AuthLoginResponse;
import com.zenneto.netdata.beans.login.AuthLoginResult;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseWebviewActivity;
import com.zenneto.utils.Device;
import com.zenneto.webview.BaseWebViewClient;
import com.zenneto.webview.WebViewUtil;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.ebus.EBus;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;

import java.util.Objects;

public class AuthLoginBindPhoneActivity extends BaseWebviewActivity {
    private SocailAuthResult authInfo;
    /**
     * Built once, when the activity object is constructed, from the configured login HTTPS base
     * plus a fixed page path.
     */
    private final String bindPhoneUrl = HttpURLConfig.getInstance().getLoginHttpsUrl() + "/login/client/bindPhone.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.buildCommonLayout(R.layout.activity_auth_login_bind_phone, R.layout.title_custom);
        // buildCommonLayout runs first so the layout exists. A missing auth bundle ends the screen
        // before init, so no page is loaded and no bridge is registered.
        authInfo = (SocailAuthResult) this.getSerializableBundle("auth_login_info");
        if (authInfo == null) {
            finish();
            return;
        }
        init();
    }

    @Override
    protected void initJSBridge() {
        // initWebView registers whatever the jsBridge field holds, so it relies on this hook
        // having filled it first.
        jsBridge = new JSBridge();
    }

    private void init() {
        initCustomTitle(R.string.info_bind_phone);
        initWebView();
        loadWebViewUrl();
    }

    private void loadWebViewUrl() {
        webView.loadUrl(bindPhoneUrl);
    }

    private void initWebView() {
        webView = findViewById(R.id.bindPhoneWebView);
        WebViewUtil.getInstance().customUserAgent(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // The page calls the bridge by the name "ZenneToJSBridge", so the page must use the same
        // name.
        webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            // Routes the page's console output to the app log with its message, line number and
            // source file, then keeps the default handling.
            Logger.error("绑定页面", String.format("错误信息：%s \n行号：%s\n文件id：%s", message.message(), message.lineNumber(), message.sourceId()));

            return super.onConsoleMessage(message);
        }
    }

    protected class MyWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs the base class flags as special are consumed here and never loaded in the view;
            // all others go to the base handling.
            if (isSpecialUrl(url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class JSBridge extends BaseWebviewActivity.JSBridge {
        @JavascriptInterface
        public String getAccessToken() {
            // Each getter maps a null field to an empty string, so the page always receives a
            // string.
            return authInfo.getToken() == null ? "" : authInfo.getToken();
        }

        @JavascriptInterface
        public String getNickname() {
            return authInfo.getNickName() == null ? "" : authInfo.getNickName();
        }

        @JavascriptInterface
        public String getOpenID() {
            return authInfo.getOpenId() == null ? "" : authInfo.getOpenId();
        }

        @JavascriptInterface
        public String getUnionID() {
            // 没有 UnionId 传空字符串 ""。
            return authInfo.getUnionId() == null ? "" : authInfo.getUnionId();
        }

        @JavascriptInterface
        public int getUserType() {
            // Maps the login platform to a numeric type for the page: QQ gives 1, WeChat gives 11,
            // and any other or null platform name keeps the default 0.
            int type = 0;
            String platformName = authInfo.getPlatformName();
            if (TextUtils.equals(platformName, QQ.NAME)) {
                type = 1;
            } else if (TextUtils.equals(platformName, Wechat.NAME)) {
                type = 11;
            }
            return type;
        }

        @JavascriptInterface
        public void thirdPartyRegisterSuccess(String userJson) {
            AuthLoginBindPhoneActivity.this.thirdPartyRegisterSuccess(userJson);
        }
    }

    private void thirdPartyRegisterSuccess(final String userJson) {
        // If parsing fails or the response has no result, a load-failed toast is shown and the
        // screen stays open.
        AuthLoginResponse authResponse = JsonUtils.fromJson(userJson, AuthLoginResponse.class);
        if (authResponse == null || authResponse.getResult() == null) {
            showToast(R.string.login_load_failed);
            return;
        }

        AuthLoginResult authLoginResult = authResponse.getResult();
        AccountOperation accountOperation = new AccountOperation();
        // AccountInfo is a non-static inner class, so it needs an AccountOperation instance to be
        // created. The user name, password, user ID and token all come from the server result.
        accountOperation.authLogin(Objects.requireNonNull(accountOperation).new AccountInfo(authLoginResult.getUserName(), authLoginResult.getPassword(), authLoginResult.getUserID(), authLoginResult.getAccessToken()), true);
        // After login, the following steps upload the social profile, report invite info for the
        // new user ID, send statistics and log events, and post the auth-register event before
        // choosing where to go.
        uploadThirdPartyUserInfo();
        postRegisterInfo(authLoginResult.getUserID());
        AliyunStatisticsUtil.getInstance().aLiYunRegister(authLoginResult.getUserName());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ThdLogSucc", "LogIn", null);
        aliLogRegisterSuccess();
        aLiLogLoginSuccess();
        new UserLog().registerUserLog(this, 1);
        EBus.getInstance().post("ebus_auth_register_success");
        // Only a newly registered account opens the recommend-follow screen. Either way this
        // screen then finishes.
        if (authLoginResult.getIsNewReg()) {
            toRecommendFollowActivity();
        }
        finish();
    }

    /**
     * 上传第三方账号用户的信息
     */
    private void uploadThirdPartyUserInfo() {
        if (authInfo == null) return;
        UserService userService = new UserService();
        userService.uploadThirdPartyUserInfo(authInfo);
    }

    private void postRegisterInfo(long userId) {
        RegisterInvite registerInvite = new RegisterInvite();
        registerInvite.postInfo(userId, Device.getInstance().getInviteMobileFlag());
    }

    private void aliLogRegisterSuccess() {
        if (authInfo == null) return;
        AliLogUtil.aliLogRegisterSuccess(authInfo.getPlatformName());
    }

    private void aLiLogLoginSuccess() {
        if (authInfo == null) return;
        String platformName = authInfo.getPlatformName();
        // Only WeChat and QQ logins are logged here, under short platform keys; any other platform
        // logs nothing.
        if (TextUtils.equals(platformName, Wechat.NAME)) {
            AliLogUtil.aLiLogLoginSuccess("wx");
        } else if (TextUtils.equals(platformName, QQ.NAME)) {
            AliLogUtil.aLiLogLoginSuccess("qq");
        }
    }

    private void toRecommendFollowActivity() {
        Intent intent = new Intent(this, RecommendFollowActivity.class);
        startActivity(intent);
    }
}
