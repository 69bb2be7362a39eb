/*
 * Runs the account-and-password login screen: it pre-fills credentials, keeps the login button
 * enabled only while the required fields are filled, and posts the login through
 * UserLoginViewModel. It also shows a captcha image and re-fetches it when a failed login response
 * asks for one. The screen offers other sign-in routes (one-key, phone, register and WeChat or QQ
 * authorisation) through the login-type row. Every successful route ends in loginSuccess, which
 * follows any stored target URL, broadcasts login events on EBus and closes the screen. The static
 * isSwitchAccount flag is set from the launch extras and cleared in onDestroy, and it suppresses
 * pre-filling and the login-type row.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.login.LoginManager;
import com.zenneto.login.LoginTypeKey;
import com.zenneto.netdata.beans.login.LoginResponse;
import com.zenneto.netdata.request.login.LoginRequest;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.support.CustomClickableSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.LoginBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.LoginTypeLayout;
import com.zenneto.utils.RepeatClick;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.UserLoginViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.enums.RequestState;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Is both the click listener for the form views and the listener for the title bar's theme view,
 * so the back action and the buttons share this one object.
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener, OnThemeViewClickListener {
    private UserInfo userInfo;
    private LoginBinding binding;
    private UserLoginViewModel userLoginViewModel;
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    /**
     * Static, so it is visible outside this instance; it is set from the launch extras on every
     * create and reset to false on destroy.
     */
    public static boolean isSwitchAccount;
    private CustomProgressDialog dialog;
    /**
     * Equal to "from_register" when the screen was opened from registration; in that case the
     * reset-password link and the register entry are hidden.
     */
    private String openFlag;
    /**
     * Target handed to IdentifyUrl after a successful login, and forwarded to the one-key and
     * phone login routes.
     */
    private String loginedUrl;
    private String loginedAction;
    /**
     * When true, the one-key entry is left out of the login-type row, and the flag is passed on to
     * phone login.
     */
    private boolean fromOneKeyLoginFailed;

    @Override
    protected String getLogPageName() {
        return "Login";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login);
        binding.headTtv.setOnThemeViewClickListener(this);
        isSwitchAccount = getBooleanBundle("is_from_switch_account", false);
        loginedUrl = getStringBundle("logined_url");
        loginedAction = getStringBundle("logined_action");
        fromOneKeyLoginFailed = getBooleanBundle("from_one_key_login_failed", false);
        openFlag = getStringBundle("open_flag");
        // The view model is bound with the application instance, and all login, captcha and auth
        // requests go through it.
        userLoginViewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), UserLoginViewModel.class);
        // init must run before the fill methods, because init creates userInfo, which fillLastName
        // and fillWhenLogined read.
        init();
        // The last-used name is filled first, and fillWhenLogined may then overwrite it with the
        // stored name and password.
        fillLastName();
        fillWhenLogined();
        // Auto-login posts a request at once from intent credentials; only when it does not happen
        // is the captcha area shown and an image fetched.
        boolean isAutoLogin = autoLogin();
        if (!isAutoLogin) {
            binding.lyValidate.setVisibility(View.VISIBLE);
            // A null toast marks a plain refresh: the spinner shows while the image loads, and no
            // dialog is dismissed afterwards.
            getValidateCode(null);
        }
    }

    @Override
    public void onThemeViewClick(View themeView, int id, ActionType type, String label) {
        // Only the left title-bar action is handled; it closes the screen and logs a cancel event.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
            AliLogHelper.getInstance().customEvent("Login", "Cancel");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static flag so a later login screen does not inherit switch-account
        // mode.
        LoginActivity.isSwitchAccount = false;
    }

    private String getFilledName() {
        return binding.userNameLineEt.getEditText().toString();
    }

    /**
     * Skipped in switch-account mode so another account can be typed. The final checkLogin syncs
     * the button with whatever was filled.
     */
    private void fillWhenLogined() {
        if (isSwitchAccount) {
            return;
        }

        if (!userInfo.isEmpty()) {
            binding.userNameLineEt.setEditText(userInfo.getName());
            binding.passwordLineEt.setEditText(userInfo.getPassword());
        }
        checkLogin();
    }

    /**
     * A null last name leaves the field as it is; otherwise focus moves to the password, since the
     * name is already in place.
     */
    private void fillLastName() {
        if (isSwitchAccount) {
            return;
        }
        String lastName = userInfo.getLastName();
        if (lastName != null) {
            binding.userNameLineEt.setEditText(lastName);
            binding.passwordLineEt.requestFocus();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both typed fields are saved under fixed keys, so they survive recreation and are written
        // back in onRestoreInstanceState.
        outState.putString(USER_NAME, getFilledName());
        outState.putString(PASSWORD, binding.passwordLineEt.getEditText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        } else {
            String name = savedInstanceState.getString(USER_NAME);
            String password = savedInstanceState.getString(PASSWORD);
            // Runs after onCreate, so the restored values replace anything the fill methods or
            // auto-login put in the fields.
            binding.userNameLineEt.setEditText(name);
            binding.passwordLineEt.setEditText(password);
        }
    }

    public static final int REQUEST_CODE_REGISTER = 1;
    public static final int REQUEST_CODE_RESET_PASSWORD = 2;

    /**
     * A successful return from registration or password reset counts as a login; any other result
     * leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGISTER || requestCode == REQUEST_CODE_RESET_PASSWORD) {
            if (RESULT_OK == resultCode) {
                loginSuccess();
            }
        }
    }

    private void init() {
        // The same watcher is attached to all three inputs, so any edit re-runs checkLogin.
        binding.userNameLineEt.addTextChangedListener(mTextWatcher);
        binding.passwordLineEt.addTextChangedListener(mTextWatcher);
        binding.validateCode.addTextChangedListener(mTextWatcher);
        binding.loginParentLl.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.resetTv.setOnClickListener(this);
        binding.validateImage.setOnClickListener(this);
        binding.validateUpdate.setOnClickListener(this);
        //注册页面来的不显示忘记密码项
        if (TextUtils.equals(openFlag, "from_register")) {
            binding.resetTv.setVisibility(View.GONE);
        }
        userInfo = new UserInfo(this);
        if (isSwitchAccount) {
            // The alternative login row is hidden in switch-account mode; otherwise it is wired to
            // loginTypeOnClick and filled with its entries.
            binding.loginTypeLayout.setVisibility(View.GONE);
        } else {
            binding.loginTypeLayout.setAliLogPageName("Login");
            binding.loginTypeLayout.setLoginOnClick(new LoginTypeLayout.LoginOnClickListener() {
                @Override
                public void onClick(LoginTypeKey type) {
                    loginTypeOnClick(type);
                }
            });
            addLoginTypeItem();
        }
        initProtocolTipView();
    }

    /**
     * init LoginTypeItem
     */
    private void addLoginTypeItem() {
        // Builds the entries in display order. For example, opened from registration after a
        // failed one-key login, the list holds only phoneLogin.
        ArrayList<LoginTypeKey> loginTypeList = new ArrayList<>();
        //一键登录失败
        if (!fromOneKeyLoginFailed) {
            loginTypeList.add(LoginTypeKey.oneKeyLogin);
        }
        loginTypeList.add(LoginTypeKey.phoneLogin);
        if (!TextUtils.equals(openFlag, "from_register")) {
            loginTypeList.add(LoginTypeKey.register);
        }
        binding.loginTypeLayout.addLoginTypeItemView(loginTypeList);
    }

    private void loginTypeOnClick(LoginTypeKey key) {
        switch (key) {
            case oneKeyLogin:
                // The target URL and action are passed on only when non-empty, so the next login
                // route can finish the same follow-up.
                HashMap<String, Object> oneKeyBundle = new HashMap<>();
                if (!TextUtils.isEmpty(loginedUrl)) {
                    oneKeyBundle.put("logined_url", loginedUrl);
                }
                if (!TextUtils.isEmpty(loginedAction)) {
                    oneKeyBundle.put("logined_action", loginedAction);
                }
                LoginManager.getInstance().oneKeyLogin(this, oneKeyBundle);
                break;
            case weChatLogin:
                authLogin(Wechat.NAME);
                break;
            case qqLogin:
                authLogin(QQ.NAME);
                break;
            case phoneLogin:
                HashMap<String, Object> phoneBundle = new HashMap<>();
                if (!TextUtils.isEmpty(loginedUrl)) {
                    phoneBundle.put("logined_url", loginedUrl);
                }
                if (!TextUtils.isEmpty(loginedAction)) {
                    phoneBundle.put("logined_action", loginedAction);
                }
                // Phone login always receives the one-key-failed flag, and this screen closes
                // right after handing over.
                phoneBundle.put("from_one_key_login_failed", fromOneKeyLoginFailed);
                LoginManager.getInstance().phoneLogin(this, phoneBundle);
                RedirectUtils.finishActivity(this);
                break;
            case register:
                // The result is caught in onActivityResult under REQUEST_CODE_REGISTER, where
                // RESULT_OK calls loginSuccess.
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_CODE_REGISTER);
                break;
        }
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkLogin();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Enables the button when name and password are both non-empty and, while the captcha area is
     * not GONE, the captcha text is non-empty too. For example, with name "a", password "b" and
     * the captcha visible but empty, the result is false.
     */
    private boolean checkLogin() {
        boolean ret = false;
        if ((getFilledName().length() > 0) && (binding.passwordLineEt.getEditText().length() > 0)) {
            ret = true;
        }

        if (binding.lyValidate.getVisibility() != View.GONE) {
            if (binding.validateCode.getText().length() <= 0) {
                ret = false;
            }
        }

        if (ret) {
            // Selected and enabled are kept in step, so the button's look matches whether it can
            // be tapped.
            binding.loginBtn.setSelected(true);
            binding.loginBtn.setEnabled(true);
        } else {
            binding.loginBtn.setSelected(false);
            binding.loginBtn.setEnabled(false);
        }

        return ret;
    }

    /**
     * The toast argument is non-null only when a failed login response asked for a captcha; the
     * loading dialog then stays up until the new image arrives, and the message is shown
     * afterwards.
     */
    private void getValidateCode(final String toast) {
        if (toast == null) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.validateImage.setVisibility(View.GONE);
        }
        // The current name is sent with the captcha request, and the result is observed against
        // this activity's lifecycle.
        userLoginViewModel.getValidateCode(getFilledName()).observe(this, new Observer<DataResult<Bitmap>>() {
            @Override
            public void onChanged(DataResult<Bitmap> result) {
                if (result.getRequestState() == RequestState.Success && result.getPreset() != null) {
                    // If the area was hidden, it is revealed and any old code is cleared;
                    // otherwise the spinner is swapped back for the image.
                    if (binding.lyValidate.getVisibility() == View.GONE) {
                        binding.lyValidate.setVisibility(View.VISIBLE);
                        binding.validateCode.setText("");
                    } else {
                        binding.progress.setVisibility(View.GONE);
                        binding.validateImage.setVisibility(View.VISIBLE);
                    }

                    binding.validateImage.setImageBitmap(result.getPreset());
                } else {
                    // On failure, or on success without a bitmap, the area is forced visible with
                    // an error picture so the user can tap to retry.
                    if (binding.lyValidate.getVisibility() == View.GONE) {
                        binding.lyValidate.setVisibility(View.VISIBLE);
                    }

                    binding.progress.setVisibility(View.GONE);
                    binding.validateImage.setVisibility(View.VISIBLE);
                    binding.validateImage.setImageResource(R.drawable.download_invalidate_code_error);
                    ToastErrorUtil.showRequestErrorToast(result.getErrorType(), R.string.login_get_validate_code_failed);
                }
                // The dialog is closed here, not in loginCall, so it covers the captcha reload
                // that follows a failed login.
                if (!TextUtils.isEmpty(toast)) {
                    dismissDialog();
                    ToastUtils.show(toast);
                }
            }
        });
    }

    private LoginRequest getLoginRequest() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserName(getFilledName());
        loginRequest.setPassword(binding.passwordLineEt.getEditText().toString());
        // The captcha text is sent even when the captcha area is hidden, in which case it is
        // whatever the field holds, possibly empty.
        loginRequest.setValidateCode(binding.validateCode.getText().toString());
        return loginRequest;
    }

    private void dismissDialog() {
        // Any exception thrown while dismissing is caught and printed, so closing the dialog
        // cannot break the caller.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared observer handles every login response: success leads to loginSuccess, and
     * failures lead to a generic error toast, a captcha reload or the server's message.
     */
    Observer<DataResult<LoginResponse>> loginCall = new Observer<DataResult<LoginResponse>>() {
        @Override
        public void onChanged(DataResult<LoginResponse> result) {
            if (result.getRequestState() == RequestState.Success) {
                dismissDialog();

                loginSuccess();
            } else {
                LoginResponse response = result.getPreset();
                if (response == null) {
                    dismissDialog();
                    ToastErrorUtil.showRequestErrorToast(result.getErrorType(), new String[]{"登录失败"});
                    return;
                }
                // When the response asks for validation, the dialog stays open and getValidateCode
                // fetches a new image, then shows the response message.
                if (response.getValidateKey()) {
                    getValidateCode(response.getMsg());
                } else {
                    dismissDialog();
                    if (android.text.TextUtils.isEmpty(response.getMsg())) {
                        ToastErrorUtil.showRequestErrorToast(result.getErrorType(), new String[]{"登录失败"});
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }
            }
        }
    };

    private void login() {
        // The agreement box must be checked first; the keyboard is hidden so the toast is not
        // covered.
        if (!binding.protocolTipTv.isChecked()) {
            hideSoftInput();
            showToast(R.string.login_phone_pls_agree_protocol);
            return;
        }
        // No second request is posted while Utility.customDialogIsShowing(dialog) is true, which
        // covers repeated taps during a pending login.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }
        LoginRequest loginRequest = getLoginRequest();

        showLoadingDialog();
        LiveData<DataResult<LoginResponse>> loginResult = userLoginViewModel.postUserLogin(loginRequest);
        loginResult.observe(this, loginCall);
    }

    /**
     * One dialog instance is created lazily and reused for every login attempt.
     */
    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(R.string.login_loading);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginParentLl:
                hideSoftInput();
                break;
            case R.id.loginBtn:
                login();
                // The click event is logged even when login returns early because the agreement
                // box is unchecked.
                AliLogHelper.getInstance().customEvent("Login", "Login");
                break;
            case R.id.resetTv:
                toReset();
                break;
            case R.id.validate_image:
            // Tapping the image or the refresh control both reload the captcha without a toast.
            case R.id.validate_update:
                getValidateCode(null);
                break;
            default:
                break;
        }
    }

    private void authLogin(String platformName) {
        // Fast double taps are dropped before any check, so each auth flow starts at most once per
        // tap burst.
        if (RepeatClick.isFastDoubleClick()) {
            return;
        }
        if (!binding.protocolTipTv.isChecked()) {
            showToast(R.string.login_phone_pls_agree_protocol);
            return;
        }

        aLiYunStatisticsThdLogClick();
        aLiLogThdLogClick(platformName);
        // Only a Success state is acted on; other states from the auth LiveData change nothing on
        // this screen.
        LiveData<DataResult<Object>> authLoginLiveData = userLoginViewModel.authLogin(this, platformName);
        authLoginLiveData.observe(this, new Observer<DataResult<Object>>() {
            @Override
            public void onChanged(DataResult<Object> result) {
                if (result.getRequestState() == RequestState.Success) {
                    aLiYunStatisticsThdLogSucc();
                    loginSuccess();
                }
            }
        });
    }

    private void toReset() {
        aLiYunStatisticsResetPwdClick();
        Intent intent = new Intent(this, ResetActivity.class);
        // The typed name is handed to the reset screen under "user_name", and the result comes
        // back through REQUEST_CODE_RESET_PASSWORD.
        intent.putExtra("user_name", getFilledName());
        startActivityForResult(intent, REQUEST_CODE_RESET_PASSWORD);
        AliLogHelper.getInstance().customEvent("Login", "ForgetPwd");
    }

    // 登录成功
    @SubscribeEBus(receiveKey = "ebus_auth_register_success")
    public void loginSuccess() {
        if (!TextUtils.isEmpty(loginedUrl)) {
            new IdentifyUrl(this).identifyAndJump(loginedUrl);
        }
        ToastUtils.show(R.string.login_load_success);
        EBus.getInstance().post("ebus_login_success");
        if (!TextUtils.isEmpty(loginedAction)) {
            EBus.getInstance().post("ebus_login_success_with_action", loginedAction);
        }
        EBus.getInstance().post("ch_receive_message_scope");
        RedirectUtils.finishActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish of this screen uses the same exit animation.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    private boolean autoLogin() {
        // Both "user_name" and "user_password" extras must be present; if either is missing,
        // nothing is filled and false sends onCreate down the captcha path.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        String username = bundle.getString("user_name");
        String password = bundle.getString("user_password");

        if (username == null || password == null) {
            return false;
        }
        binding.userNameLineEt.setEditText(username);
        binding.passwordLineEt.setEditText(password);
        // login still checks the agreement box, so with it unchecked this shows only the toast,
        // yet it still returns true.
        login();

        return true;
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input manager is active and some view has focus,
        // since the window token comes from that view.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /*
     * 忘记密码阿里云点击统计
     */
    private void aLiYunStatisticsResetPwdClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "ResetPassword", this.getClass()
                        .getSimpleName(), null);
    }

    /*
     * 第三方登录阿里云点击统计
     */
    private void aLiYunStatisticsThdLogClick() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "ThdLogClick", "LogIn", null);
    }

    /*
     * 第三方登录成功
     */
    private void aLiYunStatisticsThdLogSucc() {
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent(
                "ThdLogSucc", "LogIn", null);
    }

    /*
     * 第三方登录点击
     *
     * @param platformName
     */
    private void aLiLogThdLogClick(String platformName) {
        // Only the WeChat and QQ platform names get a Channel value; any other name logs the event
        // with empty params.
        AliLogParams aliLogParams = new AliLogParams();
        if (platformName.equals(Wechat.NAME)) {
            aliLogParams.put("Channel", "wx");
        } else if (platformName.equals(QQ.NAME)) {
            aliLogParams.put("Channel", "qq");
        }
        AliLogHelper.getInstance().customEvent("Login", "ThdLoginClick", aliLogParams);
    }

    /**
     * A successful first step of one-key login, announced on the bus, closes this screen.
     */
    @SubscribeEBus(receiveKey = "one_key_login_pre_success")
    public void oneKeyLoginPreSuccess() {
        RedirectUtils.finishActivity(this);
    }

    private void initProtocolTipView() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("\u540c\u610f\u300a\u7528\u6237\u670d\u52a1\u6761\u6b3e\u300b");
        // The first text appended has ten characters, so the span runs from index 3 up to index 9,
        // leaving out the first three and the last character.
        sp.setSpan(new CustomClickableSpan("user_service_terms"), sp.length() - 7, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.append("\u548c\u300a\u9690\u79c1\u6761\u6b3e\u300b");
        // After seven more characters the builder holds seventeen, so this span covers indices 12
        // to 16, again leaving out the first three characters of that piece and its last one.
        sp.setSpan(new CustomClickableSpan("privacy_protocol_span"), sp.length() - 5, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the two spans receive taps, while a tap elsewhere on the view
        // toggles its checked state, which login and authLogin require.
        binding.protocolTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.protocolTipTv.setText(sp);
        binding.protocolTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.protocolTipTv.setChecked(!binding.protocolTipTv.isChecked());
            }
        });
    }
}
