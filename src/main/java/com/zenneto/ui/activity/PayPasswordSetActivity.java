/*
 * First step of setting or changing the pay password: it collects the new digits and passes them
 * to the retype screen. Either the mobile valid code or the old password travels with them,
 * depending on which one arrived in this screen's bundle. The screen stays in the back stack and
 * finishes itself when the set-success key is delivered over EBus.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.PasswordEditText;
import com.cloud.ebus.SubscribeEBus;

public class PayPasswordSetActivity extends BaseFragmentActivity {

    /**
     * Only forwarded, never sent to the server from here. An empty mobileValidCode marks the
     * update flow.
     */
    private String mobileValidCode;
    private String oldPasswordNumber;

    private PasswordEditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        buildCommonLayout(R.layout.activity_pay_password_setting, R.string.pay_password_setting_title_text);
        TextView passwordSettingTipTv = (TextView) findViewById(R.id.passwordSettingTipTv);
        passwordSettingTipTv.setText("请设置6位数字交易密码");


        Bundle bundle = getBundle();
        mobileValidCode = bundle.getString("mobile_valid_code");
        oldPasswordNumber = bundle.getString("old_password_number");

        passwordEt = (PasswordEditText) findViewById(R.id.passwordEt);
        passwordEt.setPasswordEditFinishListener(new PasswordEditText.PasswordEditFinishListener() {

            @Override
            public void passwordEditFinish(String password) {
                // Same branching rule as the retype screen: an empty or missing valid code means a
                // change of an existing password, so the old password is forwarded instead.
                if (TextUtils.isEmpty(mobileValidCode)) {
                    ActivityJump.startPayPasswordRetypeActivityFromUpdate(PayPasswordSetActivity.this, password, oldPasswordNumber);
                }else {
                    ActivityJump.startPayPasswordRetypeActivity(PayPasswordSetActivity.this, password, mobileValidCode);
                }
            }

            @Override
            public void passwordEditChange(String password, int count) {

            }
        });
    }

    /**
     * Called when an EBus event with this key is delivered, closing this screen so the user does
     * not return to it after success.
     */
    @SubscribeEBus(receiveKey = "ebus_pay_password_set_success")
    public void setPayPasswordSuccess() {
        this.finish();
    }

}
