/*
 * Loads the bind-phone page in its register mode and, when the page reports back, stores any new
 * password locally. The page's webviewCallback JSON is parsed by Gson into CallbackInfo, and a
 * non-empty modifyPassword is saved through UserInfo. Malformed JSON or a missing or empty
 * password does nothing. Every finishCurrentPage marks the result OK before closing.
 */
package com.zenneto.ui.activity;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.google.gson.Gson;

/**
 * <p>
 * 注册后绑定手机页面 使用webview 只提供简单的交互
 */
public class RegisterBindPhoneActivity extends ModifyBindPhoneActivity implements OnThemeViewClickListener {
    @Override
    public void onThemeViewClick(View v, int vId, ActionType type, String text) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    @Override
    protected String getUrl() {
        // The from=register query selects the register variant of the shared bind-phone page.
        return HttpURLConfig.getInstance().getLoginUrl() + "/login/frontEnd/special/newBindPhone/bindphone.html?from=register";
    }

    @Override
    protected void initJavascriptInterface() {
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    @Override
    protected void finishCurrentPage() {
        // The result is set before the base class closes the page, so the caller sees OK.
        setResult(RESULT_OK);
        super.finishCurrentPage();
    }

    protected class JSBridge extends BaseSimpleWebviewActivity.JSBridge {

        protected JSBridge() {
        }

        @JavascriptInterface
        public void webviewCallback(String str) {
            // Callbacks arriving after the activity is gone are dropped.
            if (doesActivityExist()) {
                handleCallback(str);
            }
        }
    }

    public CallbackInfo getCallbackInfo(String json) {
        CallbackInfo result = null;
        Gson gson = new Gson();
        try {
            // Gson fills the private field by reflection, so the JSON key must be exactly
            // "modifyPassword".
            result = gson.fromJson(json, CallbackInfo.class);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        // Null when parsing threw, which handleCallback treats as nothing to do.
        return result;
    }

    private void handleCallback(String json) {
        CallbackInfo info = getCallbackInfo(json);
        if (null != info) {
            savePassword(info.modifyPassword);
        }
    }

    private void savePassword(String password) {
        // A null or empty password is ignored, so the previously stored password is kept.
        if (null == password || password.length() < 1) {
            return;
        }

        UserInfo userInfo = new UserInfo(this);
        userInfo.savePassword(password);
    }

    @Override
    protected void setWebTitle(String title) {
        binding.headTtv.setTitle(title);
    }

    /**
     * Written only by Gson; the code never sets modifyPassword directly.
     */
    private class CallbackInfo {
        private String modifyPassword;
    }
}
