/*
 * Runs a one-key phone-number login screen. onCreate binds the layout and gives its number,
 * slogan, button, checkbox and privacy views to GYManager.eAccountLogin; that SDK's callback
 * either sends the returned token and device identifiers to LoginService.oneKeyLogin or falls back
 * to the phone login page. Buttons also lead to phone login, account login, registration and
 * third-party authorization login. bundleParams, taken from LoginManager at start, is shared
 * state: toPhoneLogin adds a flag to it, and loginSuccess reads a target URL and action from it
 * before posting EBus events and finishing.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.login.LoginManager;
import com.zenneto.login.authlogin.AuthLogin;
import com.zenneto.login.userlogout.UserLogout;
import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResult;
import com.zenneto.netdata.request.login.OneKeyLoginRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityGyLoginBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.RepeatClick;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action0;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;
import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyPreloginResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 个验一键登录页面
 */
public class GYLoginActivity extends BaseFragmentActivity {

    private final String TAG = "GYLoginActivity";
    private ActivityGyLoginBinding binding;
    /**
     * May be null when LoginManager holds no params. toPhoneLogin creates it when missing, and
     * loginSuccess checks for null before reading it.
     */
    private HashMap<String, Object> bundleParams;
    /**
     * Created on the first showLoadingDialog call and reused after that. It stays null if the SDK
     * button was never clicked.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gy_login);
        // Registers this activity as the layout's handler, so the layout can reach the public
        // on...Click(View) methods below.
        binding.setHandler(this);
        // Must run after setContentView, because initView hands the bound views to the SDK.
        init();
    }

    private void init() {
        bundleParams = LoginManager.getInstance().getBundleParams();
        initView();
    }

    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(R.string.loading);
        dialog.show();
    }

    private void hideLoadingDialog() {
        // If the dialog was never created, dismiss throws on null. The exception is caught and
        // logged, so every SDK callback can call this without checking first.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void initView() {
        //设置隐私协议文字
        initPrivacyTv(binding.privacyTv);

        // The SDK fills these views and wraps the login button with the listener below. UI errors
        // it reports close the loading dialog.
        EloginActivityParam eloginParams = new EloginActivityParam()
                .setActivity(this)
                .setNumberTextview(binding.numberTv)
                .setSloganTextview(binding.sloganTv)
                .setLoginButton(binding.loginBtn)
                .setPrivacyCheckbox(binding.privacyCb)
                .setPrivacyTextview(binding.privacyTv)
                .setUiErrorListener(new EloginActivityParam.UIErrorListener() {
                    @Override
                    public void onError(String message) {
                        Log.e(TAG, "UIErrorListener.onError:" + message);
                        hideLoadingDialog();
                    }
                })
                .setLoginOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "一键登录按钮 onLoginClick:");
                        if (!binding.privacyCb.isChecked()) {
                            ToastUtils.show(R.string.login_phone_pls_agree_protocol);
                            // 未勾选协议时抛出异常，中断SDK的登录流程
                            throw new IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录");
                        }
                        // Reached only when the checkbox is ticked. The dialog is closed again by
                        // UIErrorListener or by either eAccountLogin callback.
                        showLoadingDialog();
                    }
                });

        GYManager.getInstance().eAccountLogin(eloginParams, 5000, new GyCallBack() {
            @Override
            public void onSuccess(final GYResponse gyResponse) {
                Log.d(TAG, "登录成功 response:" + gyResponse);
                hideLoadingDialog();
                // Only code 30000 moves on to server verification. Any other code that arrives in
                // onSuccess takes the same path as onFailed.
                if (gyResponse.getCode() == 30000) {
                    Logger.debug(TAG, "个验登录成功:gyResponse:" + gyResponse);
                    oneKeyLoginVerification(gyResponse);
                } else {
                    loginFailed(gyResponse);
                }
            }

            @Override
            public void onFailed(final GYResponse gyResponse) {
                Log.e(TAG, "登录失败 response:" + gyResponse);
                hideLoadingDialog();
                loginFailed(gyResponse);
            }

        });
    }

    /**
     * 手机号登录
     */
    public void onPhoneLoginClick(View view) {
        // Passes false to mark that the user chose phone login, rather than being sent there after
        // a failure, and then closes this page.
        toPhoneLogin(false);
        finishAuthActivity();
    }

    /**
     * 账号登录
     */
    public void onAccountLoginClick(View view) {
        LoginManager.getInstance().accountLogin(this, bundleParams);
        finishAuthActivity();
    }

    /**
     * 手机号注册
     */
    public void onRegisterClick(View view) {
        // Unlike the other login options, registration leaves this page open underneath.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 微信直接登录
     */
    public void onWechatLoginClick(View view) {
        authLogin(Wechat.NAME);
    }

    /**
     * QQ直接登录
     */
    public void onQQLoginClick(View view) {
        authLogin(QQ.NAME);
    }

    /**
     * 设置隐私协议文字
     */
    private void initPrivacyTv(TextView privacyTv) {
        // LinkMovementMethod is needed, or taps on the ClickableSpans below would not fire. The
        // text then reads: "同意", the SDK-supplied privacy link, and two fixed agreement links
        // joined by separators.
        privacyTv.setLineSpacing(8.0F, 1f);
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        GyPreloginResult preLoginResult = GYManager.getInstance().getPreLoginResult();
        privacyTv.setText("同意");
        privacyTv.append(generateSpan(preLoginResult.getPrivacyName(), preLoginResult.getPrivacyUrl()));
        privacyTv.append("、");
        privacyTv.append(generateSpan("示例社区用户服务条款", "https://login.example/login/frontEnd/special/newPhoneRegister/serviceitem.html"));
        privacyTv.append("和");
        privacyTv.append(generateSpan("示例社区隐私政策", "https://login.example/login/frontEnd/special/newPhoneRegister/privacyPolicy.html"));
        privacyTv.append("并使⽤用本机号码登录");
    }

    /**
     * The span covers the whole name, from 0 to name.length(). SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * appended after it from joining the link. A tap opens url in the web view activity.
     */
    private SpannableString generateSpan(final String name, final String url) {
        SpannableString spanStr = new SpannableString(name);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.d(TAG, "点击了隐私协议：" + name + "  " + url);
                ActivityJump.startWebViewActivity(GYLoginActivity.this, url, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // Overrides the default link style with a fixed color and no underline. Any
                    // error while styling is only printed.
                    ds.setColor(0xFF3973FF);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    private void oneKeyLoginVerification(GYResponse gyResponse) {
        final OneKeyLoginRequest request = new OneKeyLoginRequest();
        request.setGyUid(gyResponse.getGyuid());
        // The token is read from getMsg as a JSON string under the key "token". The device
        // identifiers set next go along with it in the same request.
        request.setToken(JsonUtils.getValue("token", gyResponse.getMsg()));
        String wifiId = DeviceInfoManager.getInstance().getWifiId();
        String androidId = DeviceInfoManager.getInstance().getAndroidId();
        String deviceUnique = DeviceInfoManager.getInstance().getDeviceUnique();
        String imsi = DeviceInfoManager.getInstance().getImsi();
        String serialNumber = DeviceInfoManager.getInstance().getSerialNumber();
        request.setWifiID(wifiId);
        request.setSystemID(androidId);
        request.setImeiID(deviceUnique);
        request.setImsiID(imsi);
        request.setSimSerialNO(serialNumber);

        LoginService loginService = new LoginService();
        loginService.oneKeyLogin(request, new OnSuccessfulListener<PhoneLoginResponse>() {
            @Override
            public void onSuccessful(PhoneLoginResponse response, DataType dataType, Object... objects) {
                PhoneLoginResult result = response.getResult();
                // Success requires state 1 and a non-null result. Otherwise the server's message
                // is shown, or a default message if that is empty, and the user is sent to phone
                // login.
                if (response.getState() != 1 || result == null) {
                    String message = TextUtils.isEmpty(response.getMessage()) ?
                            "一键登录验证失败，请通过免密登录方式完成登录" : response.getMessage();
                    oneKeyLoginFailed(message);
                    return;
                }
                // Builds the account from the server result, with null as the second field, and
                // logs in through AccountOperation. This path then records the login and checks
                // the logout state, but does not finish the activity itself.
                AccountOperation accountOperation = new AccountOperation();
                AccountOperation.AccountInfo accountInfo = accountOperation.new AccountInfo(
                        result.getUserName(), null, result.getPassWord(),
                        result.getUserID(), result.getAccessToken());
                accountOperation.authLogin(accountInfo, true);

                //用户登录日志
                UserLog userLog = new UserLog();
                userLog.registerUserLog(MyApplication.getInstance().getApplicationContext(), 1);
                AliLogUtil.aLiLogLoginSuccess("OneClickLogin");

                //判断用户是否注销或注销中
                UserLogout userLogout = new UserLogout();
                userLogout.checkUserLogoutState();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // A network or parse error gets the same fallback as a rejected verification.
                oneKeyLoginFailed("一键登录验证失败，请通过免密登录方式完成登录");
            }
        });
    }

    /**
     * @param fromOneKeyLoginFailed 是否是一键登录失败后自动进入的 登录页
     */
    private void toPhoneLogin(boolean fromOneKeyLoginFailed) {
        if (bundleParams == null) {
            bundleParams = new HashMap<>();
        }
        // Tells the phone login page whether it was opened by this user's choice (false) or
        // automatically after a one-key failure (true).
        bundleParams.put("from_one_key_login_failed", fromOneKeyLoginFailed);
        LoginManager.getInstance().phoneLogin(this, bundleParams);
    }

    private void loginFailed(GYResponse gyResponse) {
        Logger.debug(TAG, "个验登录失败:gyResponse:" + gyResponse);
        // Any code other than 30006 falls back to phone login and sends an analytics event
        // carrying the code. For 30006, the message is parsed as JSON. Only errorCode -20301
        // suppresses the fallback, which leaves the user on this page. For example, 30006 with
        // {"errorCode":-20301} does nothing, while 30006 with an unparseable message still falls
        // back, because cancelDismiss stays false.
        if (gyResponse.getCode() != 30006) {
            //登录失败，跳转至手机号登录
            oneKeyLoginFailed("一键登录验证失败，请通过免密登录方式完成登录");
            //登录失败回调状态码
            AliLogParams aliLogParams = new AliLogParams();
            aliLogParams.put("Code", gyResponse.getCode());
            AliLogHelper.getInstance().customEvent("OneClickLogin", "Error", aliLogParams);
        } else {
            boolean cancelDismiss = false;
            try {
                JSONObject msg = new JSONObject(gyResponse.getMsg());
                int errorCode = msg.getInt("errorCode");
                cancelDismiss = errorCode == -20301;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!cancelDismiss) {
                oneKeyLoginFailed("一键登录验证失败，请通过免密登录方式完成登录");
            }
        }
    }

    private void oneKeyLoginFailed(String message) {
        // Closes this page first, then shows the message, then opens phone login flagged as coming
        // from a failure.
        finishAuthActivity();
        ToastUtils.show(message);
        toPhoneLogin(true);
    }

    private void finishAuthActivity() {
        finish();
    }

    /**
     * Runs when EBus delivers the "login_user_state" key, and is also called directly after
     * third-party authorization succeeds.
     */
    @SubscribeEBus(receiveKey = "login_user_state")
    public void loginSuccess() {
        String loginedUrl = null;
        String loginedAction = null;
        if (bundleParams != null) {
            Object targetUrl = bundleParams.get("logined_url");
            // Only String values are used. A missing or non-String entry leaves loginedUrl or
            // loginedAction null, and that step is skipped.
            if (targetUrl instanceof String) {
                loginedUrl = (String) targetUrl;
            }
            Object targetAction = bundleParams.get("logined_action");
            if (targetAction instanceof String) {
                loginedAction = (String) targetAction;
            }
        }

        if (!TextUtils.isEmpty(loginedUrl)) {
            IdentifyUrl identityUrl = new IdentifyUrl(this);
            // The jump to the target URL happens before the success events are posted, and the
            // page finishes last.
            identityUrl.identifyAndJump(loginedUrl);
        }

        EBus.getInstance().post("ebus_login_success");
        if (!TextUtils.isEmpty(loginedAction)) {
            // Posted only when an action was supplied, in addition to the plain success event
            // above.
            EBus.getInstance().post("ebus_login_success_with_action", loginedAction);
        }
        finishAuthActivity();
    }


    /*

        第三方登录的代码
     */

    /**
     * 第三方授权登录
     *
     * @param socailName 第三方平台名称
     */
    private void authLogin(String socailName) {
        // Repeated fast clicks are dropped before anything else, including the agreement check.
        if (RepeatClick.isFastDoubleClick()) {
            return;
        }

        // Unlike the SDK button, an unticked box here just shows the toast and returns, with no
        // exception needed.
        if (!binding.privacyCb.isChecked()) {
            ToastUtils.show(R.string.login_phone_pls_agree_protocol);
            return;
        }

        SocailAuthInfo socailAuthInfo = new SocailAuthInfo();
        socailAuthInfo.setPlatformName(socailName);

        ShareAuthManager.getInstance().auth(this, socailAuthInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String tag, SocailAuthResult socailAuthResult, boolean isBackground) {
                AliLogHelper.logForWeChatAuth(socailAuthResult);

                AuthLogin authLogin = new AuthLogin(GYLoginActivity.this);
                // AuthLogin takes over the authorization result. Its completion callback runs
                // loginSuccess, which jumps to any target, posts the success events and closes the
                // page.
                authLogin.authSuccess(tag, socailAuthResult, new Action0() {
                    @Override
                    public void call() {
                        loginSuccess();
                    }
                });
            }

            @Override
            public void onError(SocialCallType socialCallType, String s, boolean isBackground, Throwable throwable) {
                // The default error handling runs first, then the failure is logged. The user
                // stays on this page to try again.
                super.onError(socialCallType, s, isBackground, throwable);
                AliLogHelper.logForAuthFailed(socialCallType, throwable, s);
            }
        });
    }

}
