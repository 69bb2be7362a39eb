/*
 * Hosts the rename web page inside BaseSimpleWebviewActivity and applies the result locally. The
 * page calls updateName on the JS bridge with a JSON string, which is parsed into UpdateUserInfo.
 * The code then stores the new name, token and auto-register record, and updates the
 * switch-account list and latest-login info. It posts "update_user_name" over EBus, shows a
 * success toast and finishes.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.LatestLoginUserInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.switchaccount.SwitchAccountHelper;
import com.zenneto.token.TokenInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseSimpleWebviewActivity;
import com.zenneto.utils.LongUtils;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.objects.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyUserNameActivity extends BaseSimpleWebviewActivity implements OnThemeViewClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String modifyUserNameTitle = getString(R.string.info_modify_user_name_title);
        binding.headTtv.setTitle(modifyUserNameTitle);
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String url) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    @Override
    protected void initJavascriptInterface() {
        jsBridge = new JSBridge();
        addJavascriptInterface(jsBridge);
    }

    protected String getUrl() {
        // The rename page path is appended to the login base URL from HttpURLConfig.
        String url = HttpURLConfig.getInstance().getLoginUrl() + "/login/frontEnd/special/rename/index.html";
        return url;
    }

    @Override
    protected void initABTitle() {
    }

    @Override
    protected void loadUrl(String url) {
        // The passed url is ignored; the rename page is always loaded.
        super.loadUrl(getUrl());
    }

    private class JSBridge extends BaseSimpleWebviewActivity.JSBridge {
        private JSBridge() {
            super();
        }

        // Called by the rename web page with the updated account as JSON
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void updateName(String json) {
            updateUserInfo(json);
        }
    }

    private void updateUserInfo(String json) {
        UpdateUserInfo info = getUpdateUserInfo(json);
        // If parsing yields null, nothing is saved and the screen stays open.
        if (info == null) {
            return;
        }

        updateUserInfo(info);
    }

    private UpdateUserInfo getUpdateUserInfo(String json) {
        return JsonUtils.fromJson(json, UpdateUserInfo.class);
    }

    private void updateUserInfo(UpdateUserInfo info) {
        String newName = info.uname;
        UserInfo userInfo = new UserInfo(this);
        String lastName = userInfo.getLastName();
        String currentName = userInfo.getName();
        // The remembered last name follows the rename only if it matched the current name.
        // Example: last "amy", current "amy", new "bo" gives last "bo"; if last were "cat" it
        // stays "cat".
        if (lastName != null && lastName.equals(currentName)) {
            userInfo.saveLastName(newName);
        }
        userInfo.saveUserName(newName);

        // The uid string is converted to a long for the id-based stores below, and the new access
        // token replaces the saved one.
        long userId = LongUtils.valueOf(info.uid);
        TokenInfo token = new TokenInfo(this);
        token.saveToken(info.access_token);

        // For an auto-registered account, the saved record is rewritten with the new name, the
        // stored password, the same id and the new token.
        if (userInfo.isAutoRegister(userId)) {
            userInfo.saveAutoRegisterInfo(newName, userInfo.getPassword(), userId, info.access_token);
        }

        new SwitchAccountHelper(this).updateUserName(userId, info.uname);

        LatestLoginUserInfo.getInstance().updateLatestLoginUserInfo(String.valueOf(userId), newName);
        // Notifies "update_user_name" subscribers, such as the updateUserName handlers of the
        // profile and registration screens.
        EBus.getInstance().post("update_user_name");

        AliyunStatisticsUtil.getInstance().aLiYunLogin(newName, userId);
        showToast(R.string.modify_success);
        finish();
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected String getLogPageName() {
        return "EditNickName";
    }

    @Override
    protected void aLiYunPageProperties() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("UserId", String.valueOf(new UserInfo(this).getUserId()));
        AliyunStatisticsUtil.getInstance().aLiYunPageProperties(map);
    }

    /**
     * Holds the three values read from the page's JSON: uid, uname and access_token.
     */
    private class UpdateUserInfo {
        String uid;
        String uname;
        String access_token;
    }
}
