/*
 * Verifies the user's payment-account mobile before a pay password is set. On create it looks up
 * the bound mobile and shows the code panel with either that number or a default tip; in both
 * cases it then sends a code and starts the resend countdown. Finishing the code entry enables the
 * commit button. Committing checks the code with the server and, on success, opens the
 * pay-password screen with the code and closes this one. The countdown timer and the progress
 * dialog are fields shared by these steps and released in onDestroy.
 */
package com.zenneto.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.user.UserBindMobileStateResponse;
import com.zenneto.netdata.service.UserService;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.PasswordEditText;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;

public class PhoneValidCodeActivity extends BaseFragmentActivity {

    /**
     * Created on the first check and reused after that; it stays null if no check ever runs, which
     * the dismiss path allows for.
     */
    private CustomProgressDialog customProgressDialog;

    private UserService userService = new UserService();

    private LinearLayout phoneValidCodeLl;
    private TextView phoneNumberTipTv;
    private PasswordEditText passwordEditText;
    private TextView timerTipTv;
    private Button commitButton;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.activity_phone_valid_code, R.string.phone_valid_code_title_text);
        phoneValidCodeLl = (LinearLayout) findViewById(R.id.phoneValidCodeLl);
        phoneNumberTipTv = (TextView) findViewById(R.id.phoneNumberTipTv);
        passwordEditText = (PasswordEditText) findViewById(R.id.validCodeEt);
        timerTipTv = (TextView) findViewById(R.id.timerTipTv);
        commitButton = (Button) findViewById(R.id.commitButton);
        // The commit button is enabled only when the entry reports it is finished. It is disabled
        // again whenever the typed length drops below the required length, e.g. after deleting one
        // digit of a full code.
        passwordEditText.setPasswordEditFinishListener(new PasswordEditText.PasswordEditFinishListener() {
            @Override
            public void passwordEditFinish(String password) {
                commitButton.setEnabled(true);
            }
            @Override
            public void passwordEditChange(String password, int passwordLength) {
                if (password.length() < passwordLength) {
                    commitButton.setEnabled(false);
                }
            }
        });

        getUserBindMobile();
    }

    private void getUserBindMobile() {
        userService.getUserBindMobileState(new OnSuccessfulListener<UserBindMobileStateResponse>() {
            @Override
            public void onSuccessful(UserBindMobileStateResponse bean, DataType type, Object... extend) {
                // A reply can arrive after the screen has been destroyed, so each callback returns
                // before it touches any view.
                if (isActivityDestroy()) return;
                // The real number is shown only when state is 1 and the result has a non-empty
                // mobile. Any other reply, and the error path below, fall back to the default tip,
                // so a code is still requested either way.
                if (bean.getState() == 1 && bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getMobile())) {
                    showPhoneValidCodeLl("短信验证码已发送至 " + bean.getResult().getMobile() + "\n请注意查收");
                } else {
                    showPhoneValidCodeLl(getResources().getString(R.string.phone_valid_code_default_tip));
                }
            }
            @Override
            public void onError(ErrorType type, Object... extend) {
                if (isActivityDestroy()) return;
                showPhoneValidCodeLl(getResources().getString(R.string.phone_valid_code_default_tip));
            }
        });
    }

    /**
     * The parameter holds the whole tip text, not just a number. Showing the panel always sends a
     * code and restarts the countdown.
     */
    private void showPhoneValidCodeLl(String mobileNum) {
        phoneNumberTipTv.setText(mobileNum);
        phoneValidCodeLl.setVisibility(View.VISIBLE);
        sendPayAccountMobileValidCode();
    }

    /**
     * One timer object is kept across resends, but its listener is replaced and the countdown
     * restarted on every call.
     */
    private void initCountDownTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer();
        }
        countDownTimer.setTimerListener(new CountDownTimer.TimerListener() {
            @Override
            public void timeUp(int secondsLeft) {
                // At zero the tip becomes an enabled, link-coloured resend prompt. Every other
                // tick shows the seconds left and keeps the tip disabled, so a new code cannot be
                // requested early.
                if (secondsLeft == 0) {
                    timerTipTv.setTextColor(getResources().getColor(R.color.timeline_content_link_color_new));
                    timerTipTv.setText("重新发送验证码");
                    timerTipTv.setEnabled(true);
                } else {
                    // The grey colour is applied only when it is not already set, so ticks after
                    // the first skip the colour change.
                    if (timerTipTv.getCurrentTextColor() != Color.parseColor("#9A9999")) {
                        timerTipTv.setTextColor(Color.parseColor("#9A9999"));
                    }
                    timerTipTv.setText(secondsLeft + "后重新发送验证码");
                    timerTipTv.setEnabled(false);
                }
            }
        });
        countDownTimer.startTimer();
    }

    private void sendPayAccountMobileValidCode() {
        initCountDownTimer();
        // A null listener is passed, so this screen does not react to whether the send succeeded.
        userService.sendPayAccountMobileValidCode(null);
    }

    /**
     * Empty input returns before any dialog or request is made. The View argument is not used.
     */
    public void checkPayAccountMobileValidCode(View view) {
        if (TextUtils.isEmpty(passwordEditText.getText())) return;
        showProgressDialog();
        final String mobileValidCode = passwordEditText.getText().toString();
        userService.checkPayAccountMobileValidCode(mobileValidCode, new OnSuccessfulListener<BooleanResultResponse>() {
            @Override
            public void onSuccessful(BooleanResultResponse bean, DataType type, Object... extend) {
                if (isActivityDestroy()) return;
                dismissProgressDialog();
                // Only state 1 with a true result counts as a valid code. Otherwise the server
                // message is shown and the user stays here to try again.
                if (bean.getState() == 1 && bean.getResult()) {
                    startPayPasswordSetActivity(mobileValidCode);
                } else {
                    showToast(bean.getMessage());
                }
            }
            @Override
            public void onError(ErrorType type, Object... extend) {
                if (isActivityDestroy()) return;
                dismissProgressDialog();
                showToast(R.string.network_error);
            }
        });
    }

    /**
     * The verified code is handed to the pay-password screen, and this screen finishes so that
     * back navigation does not return to it.
     */
    private void startPayPasswordSetActivity(String mobileValidCode) {
        ActivityJump.startPayPasswordSetActivity(this, mobileValidCode);
        finish();
    }

    /**
     * Any exception from creating or showing the dialog is logged instead of thrown.
     */
    private void showProgressDialog() {
        try {
            if (customProgressDialog == null) {
                customProgressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
            }
            customProgressDialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void dismissProgressDialog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Sends a new code and restarts the countdown. The toast appears at once, whatever the
     * request's outcome, because the send has no listener.
     */
    public void resendMobileValidCode(View view) {
        sendPayAccountMobileValidCode();
        showToast("验证码已发送");
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer ends further ticks that would update this screen's views, and the
        // dialog is dismissed if it is still showing.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stopTimer();
        }
        dismissProgressDialog();
    }

}
