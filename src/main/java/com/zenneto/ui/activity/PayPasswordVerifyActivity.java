/*
 * Checks the entered pay password against the server and reports the outcome on EBus under
 * "pay_password_verify". On success the password itself is posted; on a rejected check or a
 * network error an empty string is posted. Subscribers can therefore tell the outcome apart by
 * whether the payload is empty. The screen also links to phone-code validation for resetting the
 * password, and it finishes when the set-success key arrives.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.PasswordEditText;
import com.zenneto.utils.Utility;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;

public class PayPasswordVerifyActivity extends BaseFragmentActivity {

    private CustomProgressDialog customProgressDialog;

    private PasswordEditText passwordEditText;
    private UserService userService = new UserService();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.activity_pay_password_verify, R.string.pay_password_verify_title_text);
        passwordEditText = (PasswordEditText) findViewById(R.id.passwordEt);
        passwordEditText.setPasswordEditFinishListener(new PasswordEditText.PasswordEditFinishListener()
        {
            @Override
            public void passwordEditChange(String password, int count) {}

            @Override
            public void passwordEditFinish(String password) {
                verifyPayPassword(password);
            }
        });
    }

    private void verifyPayPassword(final String password)
    {
        // While the dialog is showing, a check is pending, so further finish events are dropped
        // instead of starting a parallel request.
        if (Utility.customDialogIsShowing(customProgressDialog)) {
            return;
        }
        showProgressDialog();
        userService.checkPayAccountPassword(password, new OnSuccessfulListener<BooleanResultResponse>()
        {
            @Override
            public void onSuccessful(BooleanResultResponse response, DataType type, Object... args) {
                if (isActivityDestroy()) {
                    return;
                }

                dismissProgressDialog();
                // Success requires state 1 and a true result. Only then does the real password
                // leave this screen, after which it finishes.
                if (response.getState() == 1 && response.getResult()) {
                    EBus.getInstance().post("pay_password_verify", password);
                    finish();
                }else {
                    // The input is cleared so the user can type again. The empty post tells
                    // subscribers the check failed, while the screen stays open.
                    passwordEditText.setText("");
                    showToast(response.getMessage());
                    EBus.getInstance().post("pay_password_verify", "");
                }
            }

            @Override
            public void onError(ErrorType type, Object... args) {
                if (isActivityDestroy()) {
                    return;
                }

                // Network failure follows the same path as a rejected password: the dialog is
                // dismissed, the input is cleared and an empty payload is posted.
                dismissProgressDialog();
                passwordEditText.setText("");
                showToast(R.string.network_error);
                EBus.getInstance().post("pay_password_verify", "");
            }
        });
    }

    /**
     * Lets a successful reset started from this screen also close it.
     */
    @SubscribeEBus(receiveKey = "ebus_pay_password_set_success")
    public void setPayPasswordSuccess() {
        this.finish();
    }

    /**
     * Its public (View) signature matches what an android:onClick layout attribute calls.
     */
    public void resetPayPassword(View v) {
        ActivityJump.startPhoneValidCodeActivity(PayPasswordVerifyActivity.this);
    }

    /**
     * The dialog is created once and reused so the busy check in verifyPayPassword sees the same
     * instance. Exceptions from show are only logged.
     */
    private void showProgressDialog() {
        try {
            if (customProgressDialog == null) {
                customProgressDialog = new CustomProgressDialog(this,
                        R.style.FullScreenDialog);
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

}
