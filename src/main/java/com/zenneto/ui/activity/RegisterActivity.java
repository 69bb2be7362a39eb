/*
 * Hosts the registration web page in a WebView and turns the page's JavaScript calls into native
 * actions through JSBridge. A registration result from the page is parsed and recorded, invite
 * info is posted, and the user moves on to ModifyRegisterUserInfoActivity. Other bridge calls log
 * in, open LoginActivity with stored auto-register credentials, or finish with RESULT_OK. Any
 * request from the page to open a new page starts VerifyBindPhoneActivity for a result, and an OK
 * result also leads to the modify-info page. The phone number extra is read before super.onCreate
 * runs, while userInfo is only created after it.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.RegisterInvite;
import com.zenneto.logic.UserInfoUpdate;
import com.zenneto.login.LoginManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.zenneto.utils.Device;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;

public class RegisterActivity extends BaseSimpleWebviewActivity implements OnThemeViewClickListener {

    /**
     * 要求验证码返回码
     */
    private static final int REQUEST_CODE_VERIFY_CODE = 100;

    private UserInfo userInfo;

    /**
     * Cached by getAutoRegisterName and later read by toAutoLogin; until the page asks for the
     * name it stays null, so the login intent then carries no credentials.
     */
    private UserInfo.AutoRegisterInfo autoRegisterInfo;
    /**
     * Passed by the caller under "phone_number" and may be null; the bridge turns null into an
     * empty string.
     */
    private String phoneNumber;

    private String getUrl() {
        return HttpURLConfig.getInstance().getLoginUrl() + "/login/client/register.html";
    }

    @Override
    protected void onBuildLayout() {
        super.onBuildLayout();
        binding.headTtv.setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set during any base-class setup.
        phoneNumber = getIntent().getStringExtra("phone_number");
        super.onCreate(savedInstanceState);
        // userInfo stays null until this runs after super.onCreate.
        initBase();
    }

    @Override
    public void onThemeViewClick(View v, int vId, ActionType type, String text) {
        // Only the left header view closes the page; every other action type is ignored.
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initBase() {
        userInfo = new UserInfo(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result from the verify page moves on; a cancelled result leaves the user on
        // the registration page.
        if (requestCode == REQUEST_CODE_VERIFY_CODE && RESULT_OK == resultCode) {
            toModifyInfo();
        }
    }

    @Override
    protected void initJavascriptInterface() {
        // Replaces the base bridge with this subclass, which adds the registration callbacks.
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    @Override
    protected void initLoadUrl() {
        loadUrl(getUrl());
    }

    /**
     * 获取自动注册的用户名
     */
    private String getAutoRegisterName() {
        // Reloads the stored info on every call and caches it for toAutoLogin; returns an empty
        // string when nothing is stored or the name is null.
        autoRegisterInfo = userInfo.getAutoRegisterInfo();
        if (null != autoRegisterInfo && null != autoRegisterInfo.getName()) {
            return autoRegisterInfo.getName();
        }
        return "";
    }

    /**
     * 去自动登录窗口
     */
    private void toAutoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Without stored info, LoginActivity receives only open_flag.
        if (null != autoRegisterInfo) {
            intent.putExtra("user_name", autoRegisterInfo.getName());
            intent.putExtra("user_password", autoRegisterInfo.getPassword());
        }
        intent.putExtra("open_flag", "from_register");
        startActivity(intent);
    }

    @Override
    protected void startNewWebViewActivity(String url, String param, boolean isCanBack) {
        Intent intent = new Intent(RegisterActivity.this, VerifyBindPhoneActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE);
    }

    /**
     * @Name toModifyInfo
     * @Description 跳转到修改注册信息页面
     */
    private void toModifyInfo(boolean showPwd) {
        Intent intent = new Intent(RegisterActivity.this, ModifyRegisterUserInfoActivity.class);
        intent.putExtra("show_pwd", showPwd);
        intent.putExtra("from", "Login");
        startActivity(intent);
        // The result is set before finish so the caller receives OK.
        setResult(RESULT_OK);
        finish();
    }

    private void registerSuccess(String info) {
        UserInfoUpdate userInfo = new UserInfoUpdate();
        UserInfoUpdate.RegisterUpdateInfo registerInfo = userInfo.getUpdateInfo(info);
        // An unparsable info string stops here: nothing is saved, and the page stays open.
        if (null == registerInfo) {
            return;
        }
        userInfo.registerSuccess(this, registerInfo);
        postRegisterInfo(registerInfo.getUid());
        // Type 3 opens the modify page with the password field shown; for example type 1 passes
        // show_pwd false.
        if (registerInfo.getType() == 3) {
            toModifyInfo(true);
        } else {
            toModifyInfo(false);
        }
    }

    private void updateUserInfo(String userName, String password, long userId, String token) {
        AccountOperation accountLogicOperation = new AccountOperation();
        // AccountInfo is an inner class, so it is created through the AccountOperation instance.
        final AccountOperation.AccountInfo accountInfo = accountLogicOperation.new AccountInfo(userName, password, userId, token);
        accountLogicOperation.login(accountInfo, true);
    }

    /**
     * @Name goToMain
     * @Description 登录跳转去首页
     */
    @SubscribeEBus(receiveKey = "ebus_login_success")
    public void goToMain() {
        // Reached both through the EBus key "ebus_login_success" and through the bridge; either
        // way the caller gets OK before the activity closes.
        setResult(RESULT_OK);
        EBus.getInstance().post("ch_receive_message_scope");
        finish();
    }

    @Override
    protected void onBackClick() {
        // Back walks the web history first and closes the activity only on the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish, and then the waiting listener is cleared.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        clearWaitingListener();
    }

    /**
     * @Name postRegisterInfo
     * @Description 上传用户邀请信息
     */
    private void postRegisterInfo(long uid) {
        RegisterInvite registerInvite = new RegisterInvite();
        // Pairs the new user's uid with the device's invite flag.
        registerInvite.postInfo(uid, Device.getInstance().getInviteMobileFlag());
    }

    /**
     * @Name toModifyInfo
     * @Description 跳转到修改注册信息页面（无切换动画）
     */
    private void toModifyInfo() {
        final Intent intent = new Intent(RegisterActivity.this, ModifyRegisterUserInfoActivity.class);
        intent.putExtra("from", "Login");
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
        // This call runs after finish(), so it replaces the enter_left/exit_right transition that
        // the finish override has just set.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_no_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key gets the same web-history handling as the header back button,
            // and returning true consumes the event.
            onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected class JSBridge extends BaseSimpleWebviewActivity.JSBridge {

        protected JSBridge() {
        }

        @JavascriptInterface
        public void webviewCallback(String str) {
            final RegisterActivity activity = RegisterActivity.this;
            if (null != activity) {
                activity.registerSuccess(str);
            }
        }

        @JavascriptInterface
        public void toLogin() {
            final RegisterActivity activity = RegisterActivity.this;
            if (null != activity) {
                LoginManager.getInstance().login(RegisterActivity.this);
            }
        }

        @JavascriptInterface
        public void toAutoLogin() {
            final RegisterActivity activity = RegisterActivity.this;
            if (null != activity) {
                activity.toAutoLogin();
            }
        }

        @JavascriptInterface
        public void updateUserInfo(long userId, String userName, String password, String token) {
            final RegisterActivity activity = RegisterActivity.this;
            if (null != activity) {
                // The page passes userId first, and the arguments are reordered here for the
                // native method.
                activity.updateUserInfo(userName, password, userId, token);
            }
        }

        @JavascriptInterface
        public void goToMain() {
            final RegisterActivity activity = RegisterActivity.this;
            if (null != activity) {
                activity.goToMain();
            }
        }

        @JavascriptInterface
        public String getAutoRegisterName() {
            final RegisterActivity activity = RegisterActivity.this;
            final String name = activity != null ? activity.getAutoRegisterName() : null;
            // Never hands null to JavaScript; the page gets an empty string when no name is
            // stored.
            return name != null ? name : "";
        }

        @JavascriptInterface
        public String getNewRegisterPhoneNumber() {
            return TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        }
    }

}
