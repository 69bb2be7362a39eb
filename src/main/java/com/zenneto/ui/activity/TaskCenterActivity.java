/*
 * Hosts the task centre page in the inherited WebView. It installs its own JSBridge under two
 * script names and a WebViewClient. After each finished page load, the client calls the page's
 * forApp.init with the login state and, when logged in, an encrypted mobile flag, a token and the
 * user id. Bridge methods called from page script forward to the activity to set the title, start
 * SMS or WeChat invite shares and open other screens. verify encrypts an invite code and passes
 * the result back through forApp.sendCode. A "login_user_state" event calls refresh.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.encrypt.Encrypt;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.token.TokenFactory;
import com.zenneto.utils.Device;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.logs.Logger;

/**
 * 任务中心
 */
public class TaskCenterActivity extends WebViewLocalHtmlActivity {

    /**
     * Captured once when the activity is created and always passed to getInviteMobileFlag, so
     * every mobile flag built by this instance uses the same time value.
     */
    private long time = System.currentTimeMillis();

    /**
     * Runs refresh whenever the "login_user_state" key is received.
     */
    @SubscribeEBus(receiveKey = "login_user_state")
    public void onEventLogin() {
        refresh();
    }

    // ---------------------------------------------
    protected class JSBridge extends WebViewActivity.JSBridge {
        protected JSBridge() {
            super();
        }

        @JavascriptInterface
        public void setTitle(String title) {
            if (TaskCenterActivity.this.doesActivityExist()) {
                // Sets the title bar to the text sent by the page.
                TaskCenterActivity.this.setTitleBarText(title);
            }
        }

        @JavascriptInterface
        public String getLastName() {
            String lastName = TaskCenterActivity.this.doesActivityExist() ? TaskCenterActivity.this.getLastName() : null;
            return (lastName == null ? "" : lastName);
        }

        @JavascriptInterface
        public void debug(String message) {
            // Writes page debug messages to the app log at info level.
            Logger.info(message);
        }

        @Override
        @JavascriptInterface
        public void verify(String code) {
            if (TaskCenterActivity.this.doesActivityExist()) {
                // Starts verify → getEncode → goSendCode, which passes the encrypted code back to
                // the page.
                TaskCenterActivity.this.verify(code);
            }
        }

        @JavascriptInterface
        public void directInvite() {
            if (TaskCenterActivity.this.doesActivityExist()) {
                TaskCenterActivity.this.directInvite();
            }
        }

        @JavascriptInterface
        public void messageInvite(final String content) {
            if (TaskCenterActivity.this.doesActivityExist()) {
                TaskCenterActivity.this.messageInvite(content);
            }
        }

        @JavascriptInterface
        public void weiXinInvite(final String content) {
            if (TaskCenterActivity.this.doesActivityExist()) {
                TaskCenterActivity.this.weiXinInvite(content);
            }
        }

        @JavascriptInterface
        public void toMyReward() {
            if (TaskCenterActivity.this.doesActivityExist()) {
                TaskCenterActivity.this.toMyReward();
            }
        }

        @JavascriptInterface
        public void toIntroduction() {
            if (TaskCenterActivity.this.doesActivityExist()) {
                TaskCenterActivity.this.toIntroduction();
            }
        }

        @Override
        @JavascriptInterface
        public String getEncodeMobileFlag() {
            String encodeMobileFlag = TaskCenterActivity.this.doesActivityExist() ? TaskCenterActivity.this.getEncodeMobileFlag() : null;
            return (encodeMobileFlag == null ? "" : encodeMobileFlag);
        }

        @JavascriptInterface
        public String getSignal() {
            String signal = TaskCenterActivity.this.doesActivityExist() ? TaskCenterActivity.this.getSignal() : null;
            return (signal == null ? "" : signal);
        }

        @JavascriptInterface
        public void toLogin() {
            if (TaskCenterActivity.this.doesActivityExist()) {
                TaskCenterActivity.this.toLogin();
            }
        }
    }

    @Override
    protected void initJSBridge() {
        // Overrides the base bridge so this subclass's script methods are the ones exposed.
        jsBridge = new TaskCenterActivity.JSBridge();
    }

    @Override
    protected void addJSBridge() {
        // The same bridge object is exposed under two names, so page script can call either.
        webView.addJavascriptInterface(jsBridge, "WebviewJSBridge");
        webView.addJavascriptInterface(jsBridge, "ZenneToJSBridge");
    }

    @Override
    protected void initWebViewClient() {
        webView.setWebViewClient(new TaskCenterActivity.MyWebViewClient());
    }

    /**
     * Always true in this class; each bridge call checks this hook before reaching the activity.
     */
    protected boolean doesActivityExist() {
        return true;
    }

    // ---------------------------------------------
    protected class MyWebViewClient extends WebViewActivity.MyWebViewClient {
        protected MyWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // initPage runs after the base handling, on every finished page load.
            TaskCenterActivity.this.initPage();
        }
    }

    private void initPage() {
        if (!userInfo.hasLogined()) {
            // A logged-out user gets forApp.init(false). A logged-in user gets three quoted
            // strings: the encrypted flag, the token and the user id, for example '…','…','42' for
            // user 42.
            loadJavascriptUrl("javascript:forApp.init(false);");
        } else {
            loadJavascriptUrl("javascript:forApp.init('" + getEncodeMobileFlag() + "','" + getToken() + "','" + getSignal() + "');");
        }
    }

    private String getToken() {
        // Gets the token from TokenFactory's getPureToken for this context.
        return TokenFactory.getInstance(this).getPureToken();
    }

    protected String getLastName() {
        return userInfo.getLastName();
    }

    private void verify(String inviteCode) {
        goSendCode(getEncode(inviteCode));
    }

    private void inValidDevice() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadJavascriptUrl("javascript:forApp.inValidDevice();");
            }
        });
    }

    private String getEncode(String inviteCode) {
        // Combines the user id as a string, the invite code from the page and the current mobile
        // flag.
        return new Encrypt().getEncryptInviteValidateCode(String.valueOf(userInfo.getUserId()), inviteCode, getMobileFlag());
    }

    private String getMobileFlag() {
        return Device.getInstance().getInviteMobileFlag(time);
    }

    private void goSendCode(final String json) {
        // loadUrl is posted to the UI thread, because WebView calls must run there and verify is
        // reached from a bridge call made off that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadJavascriptUrl("javascript:forApp.sendCode('" + json + "');");
            }
        });
    }

    // 加载javascript
    private void loadJavascriptUrl(String url) {
        // Skipped when there is no WebView, so script calls before setup or after teardown do
        // nothing.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 直连邀请
     */
    private void directInvite() {
        startActivity(new Intent(this, DirectInviteActivity.class));
    }

    /** 短信邀请 */
    private void messageInvite(String content) {
        ShareInfo info = new ShareInfo();
        // Shares the page's text through the SMS platform with no callback.
        info.setPlatName(ShortMessage.NAME);
        info.setContent(content);
        ShareAuthManager.getInstance().share(this, info, null);
    }

    /** 微信邀请 */
    private void weiXinInvite(String content) {
        ShareInfo info = new ShareInfo();
        info.setPlatName(Wechat.NAME);
        // The WeChat share also sets type 1, which the SMS share does not.
        info.setType(1);
        info.setContent(content);
        ShareAuthManager.getInstance().share(this, info, null);
    }

    /**
     * 跳转到我的奖励
     */
    private void toMyReward() {
        startActivity(new Intent(this, MyRewardActivity.class));
    }

    /**
     * 跳转到邀请介绍页
     */
    private void toIntroduction() {
        startActivity(new Intent(this, InviteIntroductionActivity.class));
    }

    /**
     * 加密后的mobileFlag
     */
    private String getEncodeMobileFlag() {
        // Encrypts the same time-based flag that getEncode uses.
        return new Encrypt().getEncryptString(getMobileFlag());
    }

    private String getSignal() {
        // The signal is just the user id as a decimal string, for example "42".
        return String.valueOf(userInfo.getUserId());
    }

    /**
     * 跳转到登录注册页面
     */
    private void toLogin() {
        // Starts the login flow through LoginManager.
        LoginManager.getInstance().login(this);
    }
}
