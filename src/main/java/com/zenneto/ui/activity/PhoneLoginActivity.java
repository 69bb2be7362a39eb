/*
 * Logs a user in with a phone number and a verification code, and also offers one-key login,
 * account login, registration and third-party authorization through a login-type bar. Text
 * watchers on the two fields enable the code button and the login buttons. A code request through
 * UserLoginViewModel either starts a countdown that blocks re-sending or, for an unknown number,
 * opens registration. Successful phone logins, authorizations and registrations all end in
 * loginSuccess, which opens the pending URL, posts login events on EBus with any pending action,
 * and closes the screen. Promotion mode changes the log page name, the title, the texts and which
 * login button is shown.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import androidx.lifecycle.Observer;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.login.LoginManager;
import com.zenneto.login.LoginTypeKey;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.support.CountDownTimer;
import com.zenneto.support.CustomClickableSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityPhoneLoginBinding;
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

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneLoginActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    /**
     * Keys for saving the field texts across recreation; PHONE_NUMBER is also the extra that
     * carries the number to RegisterActivity.
     */
    private static final String PHONE_NUMBER = "phone_number";
    private static final String VERIFICATION_CODE = "verification_code";

    /**
     * Read once in onCreate from PromotionManager; it selects log page and event names and the
     * promotion layout.
     */
    private boolean isPromotionMode;
    // 标记是否倒计时中
    private boolean isTimerCountDown = false;
    /**
     * Created on the first successful code request and reused after that; stopped in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on first use; whether it is showing also guards login against double submits.
     */
    private CustomProgressDialog dialog;
    // 登录成功后需要跳转的链接
    private String loginedUrl;
    // 登录成功后需要执行的Action
    private String loginedAction;
    /**
     * True when this screen was opened after a failed one-key login. In that case the one-key
     * option is left out of the type bar and the flag is forwarded to account login.
     */
    private boolean fromOneKeyLoginFailed;
    private UserLoginViewModel loginViewModel;
    private ActivityPhoneLoginBinding binding;

    @Override
    protected String getLogPageName() {
        return isPromotionMode ? "PromotionLogin" : "FreeLogin";
    }

    /**
     * Any post of this EBus key closes the screen.
     */
    @SubscribeEBus(receiveKey = "one_key_login_pre_success")
    public void oneKeyLoginPreSuccess() {
        RedirectUtils.finishActivity(this);
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-empty texts are saved, so a restore never writes empty values into the fields;
        // the typed code is kept as well as the number.
        super.onSaveInstanceState(outState);
        CharSequence phoneTxt = binding.phoneNumberLineEt.getEditText();
        CharSequence passTxt = binding.verificationCodeLineEt.getEditText();
        if (!TextUtils.isEmpty(phoneTxt)) {
            outState.putString(PHONE_NUMBER, phoneTxt.toString());
        }
        if (!TextUtils.isEmpty(passTxt)) {
            outState.putString(VERIFICATION_CODE, passTxt.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        String phoneSaved = savedInstanceState.getString(PHONE_NUMBER);
        String passSaved = savedInstanceState.getString(VERIFICATION_CODE);
        if (!TextUtils.isEmpty(phoneSaved)) {
            binding.phoneNumberLineEt.setEditText(phoneSaved);
        }
        if (!TextUtils.isEmpty(passSaved)) {
            binding.verificationCodeLineEt.setEditText(passSaved);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the title, the views and the save/restore methods touch
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login);
        binding.headTtv.setOnThemeViewClickListener(this);
        isPromotionMode = PromotionManager.getInstance().isPromotionMode();
        loginedAction = getStringBundle("logined_action");
        loginedUrl = getStringBundle("logined_url");
        fromOneKeyLoginFailed = getBooleanBundle("from_one_key_login_failed", false);

        // Every network call on this screen goes through this view model, bound with the
        // application instance.
        loginViewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), UserLoginViewModel.class);
        initTitle();
        initView();
    }

    @Override
    public void onThemeViewClick(View v, int id, ActionType actionType, String value) {
        // Only the left title button is handled: it closes the screen and logs Cancel under the
        // FreeLogin page, even in promotion mode.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
            AliLogHelper.getInstance().customEvent("FreeLogin", "Cancel");
        }
    }

    private void initTitle() {
        // Outside promotion mode the title set by the layout stays.
        if (PromotionManager.getInstance().isPromotionMode()) {
            binding.headTtv.setTitle(getResources().getString(R.string.login_load));
        }
    }

    private void initView() {
        // Phone edits refresh both buttons, while code edits refresh only the login button,
        // because the send button depends on the number alone.
        binding.phoneNumberLineEt.addTextChangedListener(phoneNumberChangedListener);
        binding.verificationCodeLineEt.addTextChangedListener(passwordChangedListener);
        binding.verificationCodeLineEt.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCodeOnClick();
            }
        });

        if (isPromotionMode) {
            updatePromotionView();
        }

        binding.loginTypeLayout.setAliLogPageName("FreeLogin");
        binding.loginTypeLayout.setLoginOnClick(new LoginTypeLayout.LoginOnClickListener() {
            @Override
            public void onClick(LoginTypeKey typeKey) {
                switch (typeKey) {
                    case oneKeyLogin:
                        // The pending action and URL are forwarded only when non-empty, under the
                        // same keys this screen read them from.
                        HashMap<String, Object> loginArgs = new HashMap<>();
                        if (!TextUtils.isEmpty(loginedAction)) {
                            loginArgs.put("logined_action", loginedAction);
                        }

                        if (!TextUtils.isEmpty(loginedUrl)) {
                            loginArgs.put("logined_url", loginedUrl);
                        }

                        LoginManager.getInstance().oneKeyLogin(PhoneLoginActivity.this, loginArgs);
                        break;
                    case weChatLogin:
                        authLogin(Wechat.NAME);
                        break;
                    case qqLogin:
                        authLogin(QQ.NAME);
                        break;
                    case accountLogin:
                        HashMap<String, Object> params = new HashMap<>();
                        if (!TextUtils.isEmpty(loginedAction)) {
                            params.put("logined_action", loginedAction);
                        }

                        if (!TextUtils.isEmpty(loginedUrl)) {
                            params.put("logined_url", loginedUrl);
                        }

                        // Unlike one-key login, account login also receives the failed flag, and
                        // this screen finishes right after handing over.
                        params.put("from_one_key_login_failed", fromOneKeyLoginFailed);
                        LoginManager.getInstance().accountLogin(PhoneLoginActivity.this, params);
                        finish();
                        break;
                    case register:
                        // Request code 1 is shared with the unknown-number path in
                        // getVerificationCode; onActivityResult treats RESULT_OK for it as a
                        // login.
                        Intent it = new Intent(PhoneLoginActivity.this, RegisterActivity.class);
                        startActivityForResult(it, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        addLoginTypeItem();
        initProtocolTipView();
    }

    private void addLoginTypeItem() {
        ArrayList<LoginTypeKey> loginTypeKeyList = new ArrayList<>();
        // Example: when opened after a one-key failure the bar holds account login and register;
        // otherwise one-key login comes first, three items in all.
        if (!fromOneKeyLoginFailed) {
            loginTypeKeyList.add(LoginTypeKey.oneKeyLogin);
        }

        loginTypeKeyList.add(LoginTypeKey.accountLogin);
        loginTypeKeyList.add(LoginTypeKey.register);
        binding.loginTypeLayout.addLoginTypeItemView(loginTypeKeyList);
    }

    private TextWatcher phoneNumberChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateVerificationCodeButtonEnabled();
            updateLoginButtonEnabled();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher passwordChangedListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            updateLoginButtonEnabled();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void updateLoginButtonEnabled() {
        CharSequence phoneNumber = binding.phoneNumberLineEt.getEditText();
        CharSequence verificationCode = binding.verificationCodeLineEt.getEditText();

        // Both login buttons follow one rule: an 11-character number and a non-empty code. The
        // leading '1' is checked only on click.
        if (isPhoneNumberValidLength(phoneNumber) && !TextUtils.isEmpty(verificationCode)) {
            binding.loginBtn.setEnabled(true);
            binding.promotionLoginBtn.setEnabled(true);
        } else {
            binding.loginBtn.setEnabled(false);
            binding.promotionLoginBtn.setEnabled(false);
        }
    }

    /**
     * 判断登录框的手机号长度
     */
    private boolean isPhoneNumberValidLength(CharSequence input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            // Length only: "23456789012" passes here but fails isPhoneNumberValid.
            return input.length() == 11;
        }
    }

    private boolean isPhoneNumberValid(CharSequence input) {
        // Full check run on click: 11 characters and a leading '1'. "13800000000" passes and
        // "23800000000" fails.
        return isPhoneNumberValidLength(input) && input.toString().startsWith("1");
    }

    /**
     * 获取验证码按钮是否可用
     */
    private void updateVerificationCodeButtonEnabled() {
        // While the countdown runs, the send button stays disabled no matter how the number
        // changes.
        if (isTimerCountDown) {
            return;
        }

        if (isPhoneNumberValidLength(binding.phoneNumberLineEt.getEditText())) {
            binding.verificationCodeLineEt.setButtonEnabled(true);
            // Every edit that leaves the number at 11 characters moves focus to the code field
            // again.
            setFocusInVerificationCodeEt();
        } else {
            binding.verificationCodeLineEt.setButtonEnabled(false);
        }
    }

    /**
     * 聚焦于验证码Edit
     */
    private void setFocusInVerificationCodeEt() {
        binding.verificationCodeLineEt.requestEditTextFocus();
    }

    private void startCountDownTimer() {
        // One timer is reused across requests, and its listener is replaced on each start.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer();
        }

        countDownTimer.setTimerListener(new CountDownTimer.TimerListener() {
            @Override
            public void timeUp(int timeRemaining) {
                // At zero the flag must be cleared before re-evaluating; otherwise
                // updateVerificationCodeButtonEnabled returns early and the button stays disabled.
                // The label then goes back to the get-code text.
                if (timeRemaining == 0) {
                    isTimerCountDown = false;
                    updateVerificationCodeButtonEnabled();
                    binding.verificationCodeLineEt.setButtonText(R.string.login_get_validate_code);
                } else {
                    // Otherwise the button label shows the seconds remaining.
                    binding.verificationCodeLineEt.setButtonText("等待" + timeRemaining + "秒");
                }
            }
        });

        countDownTimer.startTimer();
    }

    // -----------------点击过程------------------

    /**
     * 发送验证码
     */
    public void sendVerificationCodeOnClick() {
        if (isPromotionMode) {
            AliLogHelper.getInstance().customEvent("PromotionLogin", "CaptchaClick", null);
        }

        // The send button is enabled on length alone, so a number without a leading '1' stops here
        // with a toast.
        if (!isPhoneNumberValid(binding.phoneNumberLineEt.getEditText())) {
            showToast(R.string.login_phone_number_invalid_tip);
            return;
        }

        getVerificationCode();
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        Observer<DataResult<IntegerResultResponse>> observer = new Observer<DataResult<IntegerResultResponse>>() {
            @Override
            public void onChanged(DataResult<IntegerResultResponse> response) {
                // On result 1 the send button is disabled and the countdown starts. On -3 the user
                // goes to registration with the typed number. Any other result shows the server
                // message, and a failed request shows the network error text.
                if (response.getRequestState() == RequestState.Success) {
                    IntegerResultResponse result = response.getPreset();
                    if (result.getResult() == 1) {
                        isTimerCountDown = true;
                        binding.verificationCodeLineEt.setButtonEnabled(false);
                        startCountDownTimer();
                    } else if (result.getResult() == -3) {
                        // Registration opens only if the most recently created activity is a
                        // PhoneLoginActivity; otherwise the response is ignored.
                        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
                        if (activity == null || !(activity instanceof PhoneLoginActivity)) {
                            return;
                        }

                        // 跳转到注册页
                        Intent it = new Intent(PhoneLoginActivity.this, RegisterActivity.class);
                        it.putExtra(PHONE_NUMBER, binding.phoneNumberLineEt.getEditText().toString());
                        startActivityForResult(it, 1);
                    } else {
                        showToast(result.getMessage());
                    }
                } else {
                    showToast(R.string.network_error);
                }
            }
        };

        // Each click attaches a new observer to the LiveData returned for the typed number, with
        // this activity as lifecycle owner.
        loginViewModel.getPhoneVerificationCode(binding.phoneNumberLineEt.getEditText().toString()).observe(this, observer);
    }


    /**
     * 显示图标ProgressDialog
     *
     * @param tip 显示的提示文案id
     */
    private void showLoadingDialog(int tip) {
        // The dialog is created once and reused; only its tip text changes between shows.
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(tip);
        dialog.show();
    }


    /**
     * 关闭ProgressDialog
     */
    private void dismissDialog() {
        // Dismiss errors are caught and printed so that they do not escape the login callback.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 登录按钮点击
    public void loginButtonOnClick(View v) {
        // Promotion and normal modes log the click under different page and event names.
        if (isPromotionMode) {
            AliLogHelper.getInstance().customEvent("PromotionLogin", "SigninClick", null);
        } else {
            AliLogHelper.getInstance().customEvent("FreeLogin", "Login");
        }

        if (!isPhoneNumberValid(binding.phoneNumberLineEt.getEditText())) {
            showToast(R.string.login_phone_number_invalid_tip);
            return;
        }

        // Agreement to the protocol is checked after the number; the keyboard is hidden before the
        // toast.
        if (!binding.protocolTipTv.isChecked()) {
            hideSoftInput();
            showToast(R.string.login_phone_pls_agree_protocol);
            return;
        }

        login();
    }

    private void login() {
        // The loading dialog shows from the request until its result, so taps during that time are
        // ignored.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }

        final CharSequence phoneNumber = binding.phoneNumberLineEt.getEditText();
        final CharSequence verificationCode = binding.verificationCodeLineEt.getEditText();

        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
            return;
        }

        // The dialog is shown before the request, which is what the showing check above relies on.
        showLoadingDialog(R.string.login_loading);
        Observer<DataResult<PhoneLoginResponse>> observer = new Observer<DataResult<PhoneLoginResponse>>() {
            @Override
            public void onChanged(DataResult<PhoneLoginResponse> response) {
                // The dialog closes on every result, before success or failure is handled.
                dismissDialog();
                if (response.getRequestState() == RequestState.Success) {
                    showToast(R.string.login_load_success);
                    loginSuccess();
                } else {
                    PhoneLoginResponse result = response.getPreset();
                    // Failure text comes from the server message when there is one; otherwise the
                    // toast is chosen by error type, with a fixed fallback text.
                    if (result == null || TextUtils.isEmpty(result.getMessage())) {
                        ToastErrorUtil.showRequestErrorToast(response.getErrorType(), new String[]{"登录失败"});
                    } else {
                        showToast(result.getMessage());
                    }
                }
            }
        };

        loginViewModel.postPhoneLogin(phoneNumber.toString(), verificationCode.toString()).observe(this, observer);
    }

    /**
     * 授权登录
     *
     * @param authName QQ全称为：QQ.NAME，微信全称为：Wechat.NAME
     */
    private void authLogin(final String authName) {
        // Fast repeated taps are dropped before the protocol check and the logging, so each
        // accepted tap logs one click event.
        if (RepeatClick.isFastDoubleClick()) {
            return;
        }

        if (!binding.protocolTipTv.isChecked()) {
            showToast(R.string.login_phone_pls_agree_protocol);
            return;
        }

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ThdLogClick", "LogIn", null);
        aLiLogThdLogClick(authName);

        // Only success is handled; any other state leaves the screen open with no message.
        loginViewModel.authLogin(PhoneLoginActivity.this, authName).observe(this, new Observer<DataResult<Object>>() {
            @Override
            public void onChanged(DataResult<Object> response) {
                if (response.getRequestState() == RequestState.Success) {
                    AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ThdLogSucc", "LogIn", null);
                    loginSuccess();
                }
            }
        });
    }

    /**
     * Also runs on this EBus key and from onActivityResult. The pending URL jump starts first,
     * then the events are posted, and the pending action goes out only when set before the screen
     * closes.
     */
    @SubscribeEBus(receiveKey = "ebus_auth_register_success")
    public void loginSuccess() {
        if (!TextUtils.isEmpty(loginedUrl)) {
            new IdentifyUrl(this).identifyAndJump(loginedUrl);
        }

        EBus.getInstance().post("ebus_login_success");
        if (!TextUtils.isEmpty(loginedAction)) {
            EBus.getInstance().post("ebus_login_success_with_action", loginedAction);
        }
        EBus.getInstance().post("ch_receive_message_scope");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from loginSuccess and account login, uses these enter and
        // exit animations.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
    }

    private void aLiLogThdLogClick(String methodType) {
        AliLogParams aliLogParams = new AliLogParams();
        // Channel is set only for the two platform names; any other name logs the event without
        // it.
        if (methodType.equals(Wechat.NAME)) {
            aliLogParams.put("Channel", "wx");
        } else if (methodType.equals(QQ.NAME)) {
            aliLogParams.put("Channel", "qq");
        }

        AliLogHelper.getInstance().customEvent("Login", "ThdLoginClick", aliLogParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers both registration launches, which share request code 1.
        if (requestCode == 1 && Activity.RESULT_OK == resultCode) {
            loginSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was ever requested successfully.
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
    }

    private void updatePromotionView() {
        binding.loginTitleTv.setVisibility(View.GONE);
        binding.incomeTv.setVisibility(View.VISIBLE);
        // The city name comes from cached settings and is placed into a fixed two-line text.
        String income = String.format("和%s十万社友\n畅说生活", SettingCacheUtils.getCityInfo().getCityName());
        binding.incomeTv.setText(income);
        // Promotion mode restyles the send button and swaps the normal login button for the
        // promotion one; both share the same enabling rule.
        binding.verificationCodeLineEt.setButtonBackground(R.drawable.bg_phone_promotion_login_verification_code_selector);
        binding.loginBtn.setVisibility(View.GONE);
        binding.promotionLoginBtn.setVisibility(View.VISIBLE);
        binding.promotionLoginBtn.setText(R.string.login_load);
    }

    private void initProtocolTipView() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("同意《用户服务条款》");
        // Offsets count back from the current end. The first text is 10 characters long, so end-7
        // to end-1 spans characters 3 to 8, the six-character title inside the brackets. The
        // second append brings the end to 17, so 12 to 16 spans its four-character title. Changing
        // either text means new offsets.
        spannableStringBuilder.setSpan(new CustomClickableSpan("user_service_terms"), spannableStringBuilder.length() - 7, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("和《隐私条款》");
        spannableStringBuilder.setSpan(new CustomClickableSpan("privacy_protocol_span"), spannableStringBuilder.length() - 5, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The movement method lets the spans receive taps. A tap elsewhere on the view toggles the
        // checked state that phone login and authorization both require.
        binding.protocolTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.protocolTipTv.setText(spannableStringBuilder);
        binding.protocolTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.protocolTipTv.setChecked(!binding.protocolTipTv.isChecked());
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden only when the input method is active and some view holds
        // focus, because that view's window token is needed.
        if (inputManager.isActive() && getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
