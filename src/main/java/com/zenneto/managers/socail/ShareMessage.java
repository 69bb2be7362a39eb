/*
 * Sends a short-message share into the app's own contacts screen rather than through
 * SocailManager.
 */
package com.zenneto.managers.socail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenneto.im.manager.CIMManager;
import com.zenneto.login.LoginManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ContactsShareActivity;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;

class ShareMessage {
    public void share(Activity activity, ShareInfo shareInfo, OnAuthShareSuccessCall shareSuccessCall) {
        if (activity == null || shareInfo == null) {
            return;
        }

        MyApplication application = MyApplication.getInstance();
        // Without an access token, login is started, this call ends there, and the callback is not
        // invoked.
        if (TextUtils.isEmpty(application.getAccessToken())) {
            LoginManager.getInstance().login(activity);
            return;
        }

        CIMManager.getInstance().login();
        Intent intent = new Intent(activity, ContactsShareActivity.class);
        intent.putExtra("share_info", shareInfo);
        activity.startActivity(intent);
        ActivityJump.startActivityFromBottom(activity);
        // onShareInfoIntercept(true) is reported as soon as the screen is started, before any
        // contact is picked.
        if (shareSuccessCall != null) {
            shareSuccessCall.onShareInfoIntercept(true);
        }
    }
}
