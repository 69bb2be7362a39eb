/*
 * Hosts a contact-admin web page in the base WebView activity, opened for one record when the
 * "info_id" extra is present. The id is read before super.onCreate, so it is already set for
 * anything the base class calls during creation, such as initLoadUrl. URLs that isSpecialUrl flags
 * are consumed instead of loaded. A JS bridge hands the page the signed-in user's id.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class ContactEditorActivity extends BaseSimpleWebviewActivity implements OnThemeViewClickListener {

    private String infoId; // 资料id

    /**
     * For example, an infoId of "42" yields ".../ZT/wap/contactAdmin/index.html?id=42", while a
     * null or empty id leaves the query off.
     */
    private String getUrl() {
        String url = HttpURLConfig.getInstance().getAppUrl() + "/ZT/wap/contactAdmin/index.html";
        if (!TextUtils.isEmpty(infoId)) {
            url += "?id=" + infoId;
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so that getUrl sees the id.
        initBundle();
        super.onCreate(savedInstanceState);
        binding.headTtv.setLeftViewText("取消");
        binding.headTtv.setTitle(getString(R.string.contact_editor_title));
    }

    @Override
    public void onThemeViewClick(View view, int tag, ActionType actionType, String secondTtvClickValue) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            infoId = bundle.getString("info_id"); // 传过来的资料id
        }
    }

    /**
     * The slide-down exit animation is set right after super.finish, and the base's waiting
     * listener is cleared on every close path.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
        clearWaitingListener();
    }

    @Override
    protected void initLoadUrl() {
        loadUrl(getUrl());
    }

    @Override
    protected void initJavascriptInterface() {
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    @Override
    protected void initWebViewClient() {
        setWebViewClient(new MyWebViewClient());
    }

    protected class MyWebViewClient extends MyWebView {
        protected MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load special URLs itself.
            if (isSpecialUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class JSBridge extends com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity.JSBridge {

        private JSBridge() {
            super();
        }

        @Override
        @JavascriptInterface
        // jssdk回调接口
        public String getUserId() {
            if (ContactEditorActivity.this != null) {
                UserInfo userInfo = new UserInfo(ContactEditorActivity.this);
                // A user id of 0 means there is no usable user, and the page then receives an
                // empty string.
                if (userInfo.getUserId() != 0) {
                    return String.valueOf(userInfo.getUserId());
                }
            }

            return "";
        }
    }
}
