/*
 * Shows the bind or change phone web page in a WebView and closes once the follow-up verification
 * step succeeds. The URL comes from the url extra or, when that is empty, a fixed path under the
 * login host. The page's JavaScript reports the current mobile number through JSBridge, which
 * records a verified state. Links that would open a new web page instead start
 * VerifyBindPhoneActivity for a result, and a RESULT_OK from it finishes this page.
 */
package com.zenneto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.AccountVerify;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

/**
 * 修改绑定手机
 */
public class ModifyBindPhoneActivity extends BaseSimpleWebviewActivity implements OnThemeViewClickListener {
    private static final int REQUEST_CODE_VERIFY_CODE = 100;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // url is read before super.onCreate, so getUrl already has it if the base class loads the
        // page during its own onCreate.
        url = getStringBundle("url");
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initJavascriptInterface() {
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    protected String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return HttpURLConfig.getInstance().getLoginUrl() + "/login/frontEnd/special/newBindPhone/bindphone.html";
        }
        return url;
    }

    @Override
    public void onThemeViewClick(View v, int action, ActionType actionType, String scheme) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Every close slides out toward the bottom and then clears the base class's waiting
        // listener.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_bottom);
        clearWaitingListener();
    }

    @Override
    protected void initLoadUrl() {
        loadUrl(getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled or failed results leave this page open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_VERIFY_CODE) {
            finishCurrentPage();
        }
    }

    /**
     * 完成当前页面
     */
    protected void finishCurrentPage() {
        finish();
        // After finish has set its slide-out, this requests a transition with no animation.
        overridePendingTransition(R.anim.enter_no_anim, R.anim.enter_no_anim);
    }

    @Override
    protected void startNewWebViewActivity(String url, String param, boolean hasPage) {
        // The verification page receives the link's url and param as extras.
        Intent intent = new Intent(this, VerifyBindPhoneActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("param", param);
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE);
    }

    @Override
    protected void setWebTitle(String str) {
        binding.headTtv.setTitle(str);
    }

    private class JSBridge extends BaseSimpleWebviewActivity.JSBridge {
        private JSBridge() {
            super();
        }

        /**
         * js回调传入手机号
         */
        @JavascriptInterface
        public void sendCurUserMobile(String phoneNum) {
            saveVerifyStatus(phoneNum);
        }
    }

    /**
     * 保存验证状态
     */
    private void saveVerifyStatus(String phoneNum) {
        // Any non-empty number marks the account as verified; the number itself is not stored
        // here.
        if (!TextUtils.isEmpty(phoneNum)) {
            AccountVerify accountVerify = new AccountVerify();
            accountVerify.saveVerifyStatus(true);
        }
    }
}
