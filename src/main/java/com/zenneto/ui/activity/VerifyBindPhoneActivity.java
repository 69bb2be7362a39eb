/*
 * Hosts a web page for phone verification or binding, loading the url passed in the extras and
 * finishing at once if that url is empty. The page reports its result through webviewCallback on
 * the JS bridge. A result with a positive uid completes a registration; any other result saves the
 * new password and broadcasts the new bound phone. Both paths then mark the account verified when
 * a phone is present, show a toast, and finish with RESULT_OK.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenneto.logic.AccountVerify;
import com.zenneto.logic.RegisterInvite;
import com.zenneto.logic.UserInfoUpdate;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.zenneto.utils.Device;
import com.zenneto.webview.WebViewUtil;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;

public class VerifyBindPhoneActivity extends BaseSimpleWebviewActivity implements OnThemeViewClickListener {
    private String url;

    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so any initLoadUrl call made during the base onCreate
        // already sees it.
        url = getStringBundle("url");

        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(url)) finish();
    }

    public void onThemeViewClick(View view, int id, ActionType type, String title) {
        if (type == ActionType.leftView) RedirectUtils.finishActivity(this);
    }

    /**
     * clearWaitingListener runs on every finish, including the back button and the empty-url case.
     */
    public void finish() {
        super.finish();

        this.clearWaitingListener();
    }

    // 加载 url
    protected void initLoadUrl() {
        loadUrl(url);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    // JS Bridge 处理
    protected void initJavascriptInterface() {
        // Registers this activity's bridge so that page scripts can reach webviewCallback.
        jsBridge = new JSBridge();
        this.addJavascriptInterface(jsBridge);
    }

    private void savePassword(String password) {
        if (password == null || password.length() < 1) return;

        UserInfo userInfo = new UserInfo(this);
        userInfo.savePassword(password);
    }

    private void updateBindPhone(UserInfoUpdate.RegisterUpdateInfo registerUpdateInfo) {
        savePassword(registerUpdateInfo.getPassword());

        // 通知修改了已绑定的新手机
        EBus.getInstance().post("update_binding_phone", registerUpdateInfo.getPhone());
    }

    private void postRegisterInfo(long uid) {
        RegisterInvite registerInvite = new RegisterInvite();
        registerInvite.postInfo(uid, Device.getInstance().getInviteMobileFlag());
    }

    private void registerSuccess(UserInfoUpdate userInfoUpdate, UserInfoUpdate.RegisterUpdateInfo registerUpdateInfo) {
        // 成功注册
        userInfoUpdate.registerSuccess(this, registerUpdateInfo);

        postRegisterInfo(registerUpdateInfo.getUid());
    }

    private void handleCallback(String callback) {
        UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
        UserInfoUpdate.RegisterUpdateInfo registerUpdateInfo = userInfoUpdate.getUpdateInfo(callback);
        // A callback that yields no update info is ignored, and the page stays open.
        if (registerUpdateInfo == null) return;

        // A positive uid marks a registration result; otherwise the callback is treated as a
        // change of the bound phone.
        if (registerUpdateInfo.getUid() > 0) {
            registerSuccess(userInfoUpdate, registerUpdateInfo);
        } else {
            updateBindPhone(registerUpdateInfo);
        }
        saveVerifyStatus(registerUpdateInfo.getPhone());

        showToast(R.string.info_modify_bind_phone_success);

        setResult(RESULT_OK);
        finish();
    }

    private void saveVerifyStatus(String phone) {
        // An empty phone leaves the verified flag unset.
        if (phone == null || phone.length() < 1) return;

        AccountVerify accountVerify = new AccountVerify();
        accountVerify.saveVerifyStatus(true);
    }

    protected void setWebTitle(final String title) {
        binding.headTtv.setTitle(WebViewUtil.getTitle(title));
    }

    protected class JSBridge extends BaseSimpleWebviewActivity.JSBridge {
        protected JSBridge() {
        }

        @JavascriptInterface
        public void webviewCallback(String callback) {
            // Callbacks that arrive after the activity is gone are dropped.
            if (VerifyBindPhoneActivity.this.doesActivityExist()) handleCallback(callback);
        }
    }
}
