/*
 * Hosts the password-reset web page and reacts to its bridge calls. A reset result string goes to
 * UserInfoUpdate.resetPassword, the logged-in user's medal is refreshed, and two analytics events
 * record success. A credentials call logs in with the new password and rewrites the stored
 * auto-register credentials when they belong to the same user. A user name passed in the intent
 * overrides the name the base class would use for getLastName.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.UserInfoUpdate;
import com.zenneto.medal.Medal;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.zenneto.ui.view.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @Name ResetActivity
 * @Description 重置密码界面
 */
public class ResetActivity extends BaseSimpleWebviewActivity {

    private static final String KEY_USER_NAME = "user_name";// 用户名

    private UserInfo userInfo;

    private String userName;

    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Optional; when absent, getLastName falls back to the base class.
            userName = bundle.getString(KEY_USER_NAME); // 传入的用户名
        }
        // Runs before super.onCreate, so userInfo already exists during base-class setup and for
        // any bridge call.
        initBase();
        super.onCreate(savedInstanceState);
        binding.headTtv.setTitle(getString(R.string.reset_label));
    }

    private void initBase() {
        userInfo = new UserInfo(this);
    }

    @Override
    protected void initJavascriptInterface() {
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    private String getUrl() {
        // Uses the HTTPS login host.
        return HttpURLConfig.getInstance().getLoginHttpsUrl() + "/login/frontEnd/special/resetJump/resetJump.html";
    }

    @Override
    protected void initLoadUrl() {
        loadUrl(getUrl());
    }

    @Override
    protected String getLastName() {
        // A non-empty passed name wins; null or an empty string falls back, for example "" leads
        // to super.getLastName().
        return (null != userName && userName.length() > 0) ? userName : super.getLastName();
    }

    private void updateUserInfo(String name, String password, long userId, String token) {
        AccountOperation accountLogicOperation = new AccountOperation();
        final AccountOperation.AccountInfo accountInfo = accountLogicOperation.new AccountInfo(name, password, userId, token);
        accountLogicOperation.login(accountInfo, true);

        // Stored auto-register credentials are replaced only when their name equals the reset
        // account's name, so auto-login then uses the new password.
        UserInfo.AutoRegisterInfo info = userInfo.getAutoRegisterInfo();
        if (info != null) {
            String infoUserName = info.getName();
            if (infoUserName.equals(name)) {
                userInfo.saveAutoRegisterInfo(name, password, userId, token);
            }
        }
    }

    private void updateUserInfo(String info) {
        UserInfoUpdate userInfo = new UserInfoUpdate();
        // This local variable shadows the userInfo field and is a separate UserInfoUpdate helper.
        userInfo.resetPassword(this, info);
        Medal.getInstance().getLoginedUserMedal(this);
        aLiYunStatisticsResetPwd();
        aliLogResetPwdSuccess();
    }

    /**
     * @Name goToMain
     * @Description 登录跳转去首页
     */
    private void goToMain() {
        // OK tells the caller the user is logged in; finish then applies the slide animation.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * @Name aLiYunStatisticsResetPwd
     * @Description 阿里云统计
     */
    private void aLiYunStatisticsResetPwd() {
        Map<String, String> arg = new HashMap<String, String>();
        arg.put("Success", "1");
        // The event is tagged with LoginActivity's simple name as its page.
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ResetPassword", LoginActivity.class.getSimpleName(), arg);
    }

    private void aliLogResetPwdSuccess() {
        AliLogParams aliLogParams = new AliLogParams();
        aliLogParams.put("Success", "1");
        AliLogHelper.getInstance().customEvent("Login", "ResetPassword", aliLogParams);
    }

    protected class JSBridge extends BaseSimpleWebviewActivity.JSBridge {
        protected JSBridge() {
        }

        @JavascriptInterface
        public void webviewCallback(String str) {
            final ResetActivity activity = ResetActivity.this;
            if (null != activity) {
                activity.updateUserInfo(str);
            }
        }

        @JavascriptInterface
        public void updateUserInfo(long userId, String name, String password, String token) {
            final ResetActivity activity = ResetActivity.this;
            if (null != activity) {
                activity.updateUserInfo(name, password, userId, token);
            }
        }

        @JavascriptInterface
        public void goToMain() {
            final ResetActivity activity = ResetActivity.this;
            if (null != activity) {
                activity.goToMain();
            }
        }

    }

}
