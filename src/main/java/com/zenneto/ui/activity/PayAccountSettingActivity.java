/*
 * Shows the payment account settings screen, loads whether a payment password is set, and sends
 * each tap to the right screen. onCreate starts a silent load of the account state. Each click
 * handler first records which row was tapped. If the load is still running, the tap is ignored. If
 * the load failed, the tap retries it with the jump flag set, and the success callback then opens
 * the screen for the recorded row. Event-bus subscribers keep the password flag current and react
 * to a verified password.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenneto.netdata.beans.user.PayAccountStateResponse;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

public class PayAccountSettingActivity extends BaseFragmentActivity {
    /**
     * Values stored in currentClickItem. A retried load uses them after it succeeds to decide
     * which screen to open.
     */
    private static final int PAY_PASSWORD_SETTING_ON_CLICK = 1;
    private static final int PAY_ACCOUNT_SETTING_ON_CLICK = 2;

    private UserService userService = new UserService();
    /**
     * Set from the server's pay-password check flag or from the password-set event. It stays false
     * until one of these arrives.
     */
    private boolean isSetPayPassword;
    private boolean isGetPayAccountStateLoading = false;
    private boolean isGetPayAccountStateLoadFailed = false;
    private int currentClickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.activity_pay_account_setting, R.string.account_setting_title_text);
        getPayAccountState(false);
    }

    public void payPasswordOnClick(View view) {
        currentClickItem = PAY_PASSWORD_SETTING_ON_CLICK;

        // A tap during an in-flight load is dropped. After a failed load, the tap starts a retry
        // with true instead of navigating on stale state.
        if (isGetPayAccountStateLoading) {
            return;
        } else if (isGetPayAccountStateLoadFailed) {
            getPayAccountState(true);
            return;
        }

        payPasswordSkip();
    }

    private void payPasswordSkip() {
        // An existing password must be verified first. Without one, the flow starts with phone
        // code validation.
        if (isSetPayPassword) {
            ActivityJump.startPayPasswordVerifyActivity(this);
        } else {
            ActivityJump.startPhoneValidCodeActivity(this);
        }
    }

    public void proceedAccountOnClick(View view) {
        currentClickItem = PAY_ACCOUNT_SETTING_ON_CLICK;

        if (isGetPayAccountStateLoading) {
            return;
        } else if (isGetPayAccountStateLoadFailed) {
            getPayAccountState(true);
            return;
        }

        proceedAccountSkip();
    }

    private void proceedAccountSkip() {
        ActivityJump.startPayThirdAccountActivity(this, isSetPayPassword);
    }


    /**
     * isJumpNow goes to the service call and comes back as the first extra in the callbacks. There
     * it decides whether success navigates and whether an error shows a toast. The initial load
     * from onCreate passes false, so it stays silent.
     */
    private void getPayAccountState(final boolean isJumpNow) {
        if (isGetPayAccountStateLoading) {
            return;
        }

        isGetPayAccountStateLoading = true;

        userService.getPayAccountState(new OnSuccessfulListener<PayAccountStateResponse>() {
            @Override
            public void onSuccessful(PayAccountStateResponse response, DataType type, Object... obj) {
                // The response can arrive after the activity is gone, so the callbacks do nothing
                // then.
                if (isActivityDestroy()) {
                    return;
                }

                // Success needs both state 1 and a non-null account state. Any other response
                // counts as a failure, so the next tap retries.
                if (response.getState() == 1 && response.getPayAccountState() != null) {
                    setPayAccountState(response);

                    // The jump flag is read from obj[0]. A missing or non-Boolean value counts as
                    // false.
                    boolean isShowLoading = obj[0] instanceof Boolean ? (boolean) obj[0]: false;
                    if(isShowLoading) {
                        if (currentClickItem == PAY_PASSWORD_SETTING_ON_CLICK) {
                            payPasswordSkip();
                        } else {
                            proceedAccountSkip();
                        }
                    }
                } else {
                    isGetPayAccountStateLoadFailed = true;
                }
            }

            @Override
            public void onError(ErrorType type, Object... obj) {
                if (isActivityDestroy()) {
                    return;
                }

                isGetPayAccountStateLoadFailed = true;
                boolean isShowLoading = obj[0] instanceof Boolean ? (boolean) obj[0]: false;
                if(isShowLoading) {
                    showToast(R.string.network_error);
                }
            }

            @Override
            public void onCompleted(Object... obj) {
                // The loading flag is cleared here, not in the other callbacks, so it is reset
                // however the request ends and later taps work again.
                isGetPayAccountStateLoading = false;
            }
        }, isJumpNow);
    }

    private void setPayAccountState(PayAccountStateResponse response) {
        // A successful load clears an earlier failure, so later taps navigate directly.
        isGetPayAccountStateLoadFailed = false;

        // Only a check value of exactly 1 marks the password as set. Any other number, such as 0
        // or 2, counts as not set.
        if (response.getPayAccountState().getPayPwdCheck() == 1) {
            isSetPayPassword = true;
        } else {
            isSetPayPassword = false;
        }
    }

    @SubscribeEBus(receiveKey = "ebus_pay_password_set_success")
    public void setPayPasswordSuccess() {
        isSetPayPassword = true;
    }

    @SubscribeEBus(receiveKey = "pay_password_verify")
    public void paywordVerify(String payPassword) {
        // Only a non-empty password counts, and only while the password row was the last tap. That
        // opens the set screen in update mode.
        if(!TextUtils.isEmpty(payPassword) && currentClickItem == PAY_PASSWORD_SETTING_ON_CLICK) {
            ActivityJump.startPayPasswordSetActivityFromUpdate(this, payPassword);
        }
    }
}
