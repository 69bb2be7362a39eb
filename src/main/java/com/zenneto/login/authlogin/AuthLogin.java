/*
 * Completes a QQ or WeChat login by sending the social SDK's token and ids to the server and
 * acting on the reply. authSuccess shows a progress dialog, builds the request and passes the
 * social result along so the success handler gets it back. The dialog is closed in onCompleted. A
 * new registration goes to the phone-binding screen with the social data, while an existing user
 * is signed in locally through AccountOperation and the completion action runs.
 */
package com.zenneto.login.authlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.log.UserLog;
import com.zenneto.logic.AccountOperation;
import com.zenneto.login.userlogout.UserLogout;
import com.zenneto.netdata.beans.login.AuthLoginResponse;
import com.zenneto.netdata.beans.login.AuthLoginResult;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.request.AuthRequest;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.AuthLoginBindPhoneActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.ToastErrorUtil;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action0;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

public class AuthLogin {

    private Activity mContext;
    private CustomProgressDialog dialog;

    /**
     * Set on each authSuccess call and run only after an existing user is signed in; it is not
     * called for new registrations or failures.
     */
    private Action0 loginCompleteAction;

    public AuthLogin(Activity activity) {
        this.mContext = activity;
    }

    /**
     * Maps the platform name to a login type: QQ gives 1, WeChat gives 11, and any other name
     * leaves the type unset.
     */
    private AuthRequest getAuthRequest(String platformCode, SocailAuthResult socailAuthResult) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.setAccessToken(socailAuthResult.getToken());
        authRequest.setOpenId(socailAuthResult.getOpenId());
        authRequest.setUnionID(socailAuthResult.getUnionId());
        authRequest.setNickName(socailAuthResult.getNickName());

        if (TextUtils.equals(platformCode, QQ.NAME)) {
            authRequest.setAuthLoginType(1);
        } else if (TextUtils.equals(platformCode, Wechat.NAME)) {
            authRequest.setAuthLoginType(11);
        }

        return authRequest;
    }

    public void authSuccess(String platformCode, SocailAuthResult result, Action0 loginAction) {
        this.loginCompleteAction = loginAction;

        showDialog();
        AuthRequest request = getAuthRequest(platformCode, result);
        LoginService loginService = new LoginService();
        loginService.authLogin(request, new OnSuccessfulListener<AuthLoginResponse>() {
            @Override
            public void onSuccessful(AuthLoginResponse object, DataType dataType, Object... objects) {
                // The social result passed as the last argument to authLogin arrives here as
                // objects[0].
                SocailAuthResult result = (SocailAuthResult) objects[0];
                authLoginSuccess(object, result);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ToastErrorUtil.showRequestErrorToast(errorType, "登录失败");
            }

            @Override
            public void onCompleted(Object... objects) {
                // The dialog is closed only here, not in onSuccessful or onError.
                dismissDialog();
            }
        }, result);
    }

    private void authLoginSuccess(AuthLoginResponse response, SocailAuthResult socailAuthResult) {
        // A state other than 1, or a null result, ends with the same failure toast and no
        // navigation.
        if (response.getState() != 1) {
            ToastUtils.show(R.string.login_load_failed);
            return;
        }

        AuthLoginResult authLoginResult = response.getResult();
        if (authLoginResult == null) {
            ToastUtils.show(R.string.login_load_failed);
            return;
        }

        if (authLoginResult.getIsNewReg()) {
            //新注册用户跳转绑定手机界面
            Intent intent = new Intent(mContext, AuthLoginBindPhoneActivity.class);

            // The server's user name replaces the social nickname only when it is non-empty.
            if (!TextUtils.isEmpty(authLoginResult.getUserName())) {
                socailAuthResult.setNickName(authLoginResult.getUserName());
            }
            intent.putExtra("auth_login_info", socailAuthResult);
            mContext.startActivity(intent);
        } else {
            //老用户 登录常说
            AccountOperation operation = new AccountOperation();

            // An inner-class instance built from this operation; the second argument is passed as
            // null.
            AccountOperation.AccountInfo accountInfo = operation.new AccountInfo(authLoginResult.getUserName(),
                    null, authLoginResult.getPassword(), authLoginResult.getUserID(), authLoginResult.getAccessToken());
            operation.authLogin(accountInfo, true);

            ToastUtils.show(R.string.login_load_success);

            // Runs after the account is stored and the success toast is shown, and before the user
            // log and the logout-state check.
            if (loginCompleteAction != null) {
                loginCompleteAction.call();
            }

            new UserLog().registerUserLog(mContext, 1);

            new UserLogout().checkUserLogoutState();
        }
    }

    /**
     * Errors from creating or showing the dialog are logged, not thrown, so the request is still
     * sent if the dialog fails.
     */
    private void showDialog() {
        try {
            if (dialog == null) {
                dialog = new CustomProgressDialog(mContext, R.style.FullScreenDialog);
            }
            dialog.setTextTip(R.string.login_loading);
            dialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
