/*
 * Second step of setting or changing the pay password: the user types the digits again, and they
 * are compared with the value handed over by the previous screen. On a match, it sends a set
 * request carrying the mobile valid code or an update request carrying the old password; whether a
 * mobile valid code arrived in the bundle decides which. Both requests report to one shared
 * listener. On success that listener hands the success key to ActivityJump.startSetOkTipActivity
 * and finishes this screen. A single lazily created progress dialog serves as the busy flag while
 * a request is pending.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.request.user.PayAccountPasswordRequest;
import com.zenneto.netdata.request.user.PayAccountUpdatePasswordRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.PasswordEditText;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;

public class PayPasswordRetypeActivity extends BaseFragmentActivity {

    /**
     * All three are read once from the bundle in onCreate. An empty or missing mobileValidCode
     * selects the update path, which uses oldPasswordNumber instead.
     */
    private String mobileValidCode;
    private String passwordNumber;
    private String oldPasswordNumber;

    private PasswordEditText passwordEt;

    private UserService userService = new UserService();
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.activity_pay_password_setting, R.string.pay_password_setting_title_text);

        TextView passwordSettingTipTv = (TextView) findViewById(R.id.passwordSettingTipTv);
        passwordSettingTipTv.setText("请再次确认交易密码");

        Bundle bundle = getBundle();
        passwordNumber = bundle.getString("password_number");
        mobileValidCode = bundle.getString("mobile_valid_code");
        oldPasswordNumber = bundle.getString("old_password_number");

        passwordEt = (PasswordEditText) findViewById(R.id.passwordEt);
        passwordEt.setPasswordEditFinishListener(new PasswordEditText.PasswordEditFinishListener() {

            @Override
            public void passwordEditFinish(String password) {
                // TextUtils.equals is null-tolerant, so a missing first entry does not throw here.
                // For example, a first entry of 123456 and a retype of 123457 shows the toast and
                // returns without sending anything.
                if (!TextUtils.equals(password, passwordNumber)) {
                    showToast("密码输入不一致，请修改");
                    return;
                }
                // TextUtils.isEmpty is true for both null and "", so either sends an update
                // request built from oldPasswordNumber.
                if (TextUtils.isEmpty(mobileValidCode)) {
                    updatePayPassword(password);
                }else {
                    setPayPassword(password);
                }
            }

            @Override
            public void passwordEditChange(String password, int count) {

            }
        });
    }

    private void setPayPassword(final String password) {
        // A visible dialog means a request is still pending, so a repeated finish event is ignored
        // rather than sending a second request.
        if (Utility.customDialogIsShowing(customProgressDialog)) {
            return;
        }
        showProgressDialog();
        PayAccountPasswordRequest request = new PayAccountPasswordRequest();
        request.setPassword(password);
        request.setValidCode(mobileValidCode);
        userService.setPayAccountPassword(request, passwordResponseListener);
    }

    private void updatePayPassword(final String password) {
        if (Utility.customDialogIsShowing(customProgressDialog)) {
            return;
        }
        showProgressDialog();

        PayAccountUpdatePasswordRequest request = new PayAccountUpdatePasswordRequest();
        request.setNewPassword(password);
        request.setOldPassword(oldPasswordNumber);
        userService.updatePayAccountPassword(request, passwordResponseListener);
    }

    /**
     * Shared by setPayPassword and updatePayPassword, so success and failure are handled the same
     * way for both requests.
     */
    private OnSuccessfulListener<BooleanResultResponse> passwordResponseListener = new OnSuccessfulListener<BooleanResultResponse>() {

        @Override
        public void onSuccessful(BooleanResultResponse response, DataType dataType, Object... extraParams) {
            // If the activity has been destroyed by the time the response arrives, it skips all
            // dialog and toast work.
            if (isActivityDestroy()) {
                return;
            }

            dismissProgressDialog();
            // Success needs both state 1 and a true result. Any other combination shows the
            // server's message and keeps the user on this screen.
            if ((response.getState() == 1) && response.getResult()) {
                startSetOkTipActivity();
            }else {
                showToast(response.getMessage());
            }
        }

        @Override
        public void onError(ErrorType errorType, Object... extraParams) {
            if (isActivityDestroy()) {
                return;
            }
            dismissProgressDialog();
            // Fixed fallback text passed to ToastErrorUtil along with the error type.
            String toastString = "设置失败";
            ToastErrorUtil.showRequestErrorToast(errorType, toastString);
        }
    };

    private void startSetOkTipActivity() {
        // This is the same key that PayPasswordSetActivity and PayPasswordVerifyActivity subscribe
        // to with @SubscribeEBus. finish() then removes this screen from the stack.
        ActivityJump.startSetOkTipActivity(this, "ebus_pay_password_set_success");
        finish();
    }

    /**
     * The dialog is created once and reused, so the customDialogIsShowing check in the request
     * methods always inspects the same instance. Exceptions from show are logged, not rethrown.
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

    /**
     * The null and isShowing checks make this a no-op when no dialog was ever shown. Exceptions
     * are logged.
     */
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
