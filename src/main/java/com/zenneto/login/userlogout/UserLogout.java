/*
 * Asks LoginService whether the stored user's account is in the logout state. When the response
 * result is true, it posts, after a 200 delay, a dialog that can't be closed by touching outside
 * it. The dialog's only button signs the user out and removes the Wechat and QQ social accounts.
 * cancelUserLogoutState sends a separate request and ignores its response.
 */
package com.zenneto.login.userlogout;

import android.app.Activity;
import android.content.DialogInterface;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.logic.AccountOperation;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.chsocial.SocailManager;
import com.cloud.launchs.utils.ActivityUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

public class UserLogout {

    public void checkUserLogoutState() {
        UserInfo userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
        final long userId = userInfo.getUserId();
        LoginService loginService = new LoginService();
        loginService.requestUserLogoutState(userId, new OnSuccessfulListener<BooleanResultResponse>() {
            @Override
            public void onSuccessful(BooleanResultResponse response, DataType dataType, Object... params) {
                // Only a true result acts; the dialog is posted through HandlerManager rather than
                // shown inside the network callback.
                if (response.getResult()) {
                    HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
                        @Override
                        public void run(Object... params) {
                            showUserLogoutDialog(userId);
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Tries the most recently created activity, then falls back to the main activity, and gives up
     * if both are destroyed, so the dialog is never attached to a dead window.
     */
    private void showUserLogoutDialog(long userId) {
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (ActivityUtils.isDestroyed(activity)) {
            activity = MyApplication.getInstance().getMainActivity();
        }
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
        builder.setMessage(R.string.cancel_user_logout_dialog_tip);
        builder.setCancelableOnTouchOutside(false);
        builder.setPositiveButton(R.string.i_know_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog first, then exits the account, and only after that removes
                // both social logins.
                dialog.dismiss();
                AccountOperation accountOperation = new AccountOperation();
                accountOperation.exit();
                SocailManager.getInstance().removeAccount(Wechat.NAME, QQ.NAME);
            }
        });
        builder.create().show();
    }

    /**
     * Fire-and-forget: the success listener is empty and no failure handling is passed, so callers
     * learn nothing about the outcome.
     */
    public void cancelUserLogoutState(long userId) {
        LoginService loginService = new LoginService();
        loginService.cancelUserLogoutState(userId, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean baseBean, DataType dataType, Object... params) {
            }
        });
    }

}
