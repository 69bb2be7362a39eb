/*
 * Changes the password through a web page hosted by the base web view activity. The page URL is
 * the configured login base URL plus a fixed path. The page calls back through the JavaScript
 * bridge with the new password. That password is handed to UserInfoUpdate, a success toast is
 * shown, and the screen closes with a bottom-exit animation.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.UserInfoUpdate;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.toasty.ToastUtils;

public class ModifyPasswordActivity extends BaseSimpleWebviewActivity implements OnThemeViewClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adjusts the header the base class inflated: left button text and the title.
        binding.headTtv.setLeftViewText("取消");
        binding.headTtv.setTitle(getString(R.string.info_modify_pwd));
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType type, String s) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private String getUrl() {
        // Joins the configured login base URL and the fixed page path with no separator handling.
        StringBuilder stringBuilder = new StringBuilder(HttpURLConfig.getInstance().getLoginUrl());
        stringBuilder.append("/login/frontEnd/special/changePassword/changePassword.html");

        return stringBuilder.toString();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the default exit transition.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
        clearWaitingListener();
    }

    @Override
    protected void initLoadUrl() {
        // Called by the base class to pick the page to load.
        loadUrl(getUrl());
    }

    @Override
    protected void initJavascriptInterface() {
        // Installs this subclass's bridge so the page can reach webviewCallback.
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    protected class JSBridge extends BaseSimpleWebviewActivity.JSBridge {

        @JavascriptInterface
        public void webviewCallback(String password) {
            ModifyPasswordActivity activity = ModifyPasswordActivity.this;
            if (activity != null) {
                activity.updateUserInfo(password);
            }
        }
    }

    private void updateUserInfo(String password) {
        UserInfoUpdate infoUpdate = new UserInfoUpdate();
        // The password is passed straight on; this screen only reports success and closes,
        // whatever the update does.
        infoUpdate.modifyPassword(this, password);

        ToastUtils.show(R.string.modify_success);
        finish();
    }

    @Override
    protected String getLastName() {
        // Supplies the locally stored user name to the base class.
        return new UserInfo(this).getName();
    }
}
