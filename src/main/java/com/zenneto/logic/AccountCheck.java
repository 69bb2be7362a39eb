/*
 * Re-validates the stored login by sending an auto-login request with the saved credentials, but
 * only while an access token exists. A state 0 reply, or state 1 with a positive user id, moves on
 * to the UserLogout state check. Any other reply shows a warning dialog on the most recently
 * created activity. Either dialog button, or cancelling it, ends in AccountOperation.exit(), which
 * clears the local account.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.login.LoginManager;
import com.zenneto.login.userlogout.UserLogout;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResult;
import com.zenneto.netdata.request.login.AutoLoginRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.MyAlertDialog;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;

public class AccountCheck {
    
    public void check() {
        // A null token means the user is already logged out, so no request is sent.
        if (MyApplication.getInstance().getAccessToken() == null) {// account has
                                                                   // logout
            return;
        }
        
        UserInfo userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
        AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.setUserName(userInfo.getName());
        autoLoginRequest.setPassword(userInfo.getPassword());
        // Both the plain and the encrypted password are sent exactly as stored in UserInfo.
        autoLoginRequest.setEncryptPassword(userInfo.getEncryptPassword());
        
        LoginService loginService = new LoginService();
        loginService.autoLogin(autoLoginRequest, new OnSuccessfulListener<PhoneLoginResponse>() {
            
            @Override
            public void onSuccessful(PhoneLoginResponse data, DataType dataType, Object... objects) {
                // State 0 counts as valid without looking at the result.
                if (data.getState() == 0) {// pass
                    new UserLogout().checkUserLogoutState();
                    return;
                }
                
                PhoneLoginResult result = data.getResult();
                // State 1 also needs a result with a positive user id. Any other state, or a
                // missing result, falls through to the warning dialog.
                if (data.getState() == 1 && result != null && result.getUserID() > 0) {// pass
                    UserInfo userInfo = new UserInfo(MyApplication.getInstance().getApplicationContext());
                    // The server's password is stored only when no encrypted password is saved
                    // yet, so an existing one is kept.
                    if (TextUtils.isEmpty(userInfo.getEncryptPassword())) {
                        userInfo.saveEncryptPassword(result.getPassWord());
                    }
                    
                    new UserLogout().checkUserLogoutState();
                    return;
                }

                showWarnDialog();
            }
        });
    }
    
    /**
     * Dismiss failures are swallowed so that the follow-up login or exit still runs.
     */
    private void dismissDialog(DialogInterface dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
    
    private void showWarnDialog() {
        // update dialog
        if (SettingCacheUtils.isForceUpdate()) {
            return;
        }
        
        final Activity currActivity = MyApplication.getInstance().getRecentlyCreateActivity();
        // With no activity to host the dialog, the account is cleared at once.
        if (currActivity == null) {
            accoutExit();
            return;
        }
        
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(currActivity);
        // Touching outside the dialog does not dismiss it, so the user must pick a button or press
        // back.
        builder.setCancelableOnTouchOutside(false);
        builder.setMessage(R.string.login_token_invalid);
        builder.setPositiveButton(R.string.dynamic_login, new DialogInterface.OnClickListener() {
                    
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog(dialog);
                
                loginRightNow(currActivity);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog(dialog);
                            
                cancel();
            }
        });
        // Cancelling with back also logs out, the same as the negative button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
        
        builder.create().show();
    }
    
    private void cancel() {
        accoutExit();
    }
    
    private void loginRightNow(Activity currActivity) {
        LoginManager loginManager = LoginManager.getInstance();
        // The login screen is started first, and the old account state is cleared right after.
        loginManager.login(currActivity);
        
        accoutExit();
    }
    
    private void accoutExit() {
        new AccountOperation().exit();
    }
    
}
