/*
 * Shows the direct-invite web page in the shared simple web view screen. When the page finishes
 * loading, it passes the logged-in user's id into the page through a JavaScript call. The title,
 * the URL and the custom page-finished client are each supplied through one of the base class's
 * init hooks.
 */
package com.zenneto.ui.activity;

import android.webkit.WebView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;

/**
 * 直邀邀请码
 *
 */
public class DirectInviteActivity extends BaseSimpleWebviewActivity {
    @Override
    protected void initABTitle() {
        setABTitle(R.string.direct_invite_label);
    }

    @Override
    protected void initLoadUrl() {
        loadUrl(HttpURLConfig.getInstance().getAppUrl() + "/zt/spread/directInvite/directInvite.html");
    }

    @Override
    protected void initWebViewClient() {
        setWebViewClient(new MyWebView());
    }

    protected class MyWebView extends BaseSimpleWebviewActivity.MyWebView {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (DirectInviteActivity.this != null) {
                showCode();
            }
        }
    }

    private void showCode() {
        if (getUserInfo().hasLogined()) {
            // The user id is placed inside a single-quoted JavaScript string argument. Nothing is
            // sent to the page when the user is not logged in.
            loadUrl("javascript:forApp.showCode('" + getSignal() + "');");
        }
    }

    private UserInfo getUserInfo() {
        return new UserInfo(this);
    }

    private String getSignal() {
        return String.valueOf(getUserInfo().getUserId());
    }
}
