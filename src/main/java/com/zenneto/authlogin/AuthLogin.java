/*
 * Signs a user in through WeChat or QQ authorization and then the app's own login server. login
 * checks that WeChat is installed and runs the platform's IAuthLogin. When that completes,
 * authLogin shows a progress dialog and posts an AuthRequest built from the platform tokens and
 * device identifiers. authLoginSuccess parses the reply, stores the account, runs extra steps for
 * newly registered users and notifies rspHandler. Each outcome reached through showLoginTip also
 * closes the dialog.
 */
package com.zenneto.authlogin;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.device.Device;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.http.HttpLoginHelper;
import com.zenneto.http.HttpMainHelper;
import com.zenneto.http.HttpManager;
import com.zenneto.json.CommJson;
import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.RegisterInvite;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.AuthRequest;
import com.zenneto.response.AuthLoginResponse;
import com.zenneto.response.AuthLoginResult;
import com.zenneto.share.ShareHelper;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ModifyRegisterUserInfoActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.StringUtils;

import org.apache.http.Header;

public class AuthLogin {
    private static final String TAG = "auth_login";
    private AuthLoginRspHandler rspHandler;
    private Activity mContext;
    /**
     * Created by the first showDialog and reused for later attempts; only showLoginTip dismisses
     * it.
     */
    private CustomProgressDialog dialog;

    public AuthLogin(Activity context) {
        mContext = context;
    }

    public void setResonseHandler(AuthLoginRspHandler handler) {
        rspHandler = handler;
    }

    private AuthRequest getAuthRequest(AuthInfo authInfo) {
        AuthRequest request = new AuthRequest();

        request.setAccessToken(authInfo.getAccessToken());
        request.setOpenId(authInfo.getOpenId());
        request.setNickName(authInfo.getNickName());
        request.setUnionID(authInfo.getUnionID());

        Device device = Device.getInstance();
        request.setWifiID(device.getWifiID());
        request.setSystemID(device.getAndroidId());

        // A missing IMEI, IMSI or SIM serial is sent as an empty string, so these request fields
        // are never null.
        String id = device.getIMEI();
        if (id == null) {
            id = "";
        }
        request.setImeiID(id);
        id = device.getIMSI();
        if (id == null) {
            id = "";
        }
        request.setImsiID(id);
        id = device.getSimSerialNumber();
        if (id == null) {
            id = "";
        }
        request.setSimSerialNO(id);
        request.setValidateCode(new Encrypt().getEncryptOneKeyRegisterValidateCode());

        return request;
    }

    private void authLogin(final String platName, final AuthInfo authInfo) {
        // The dialog appears only after platform authorization completes, because the waiting,
        // error and cancel callbacks do nothing.
        showDialog();
        AuthRequest request = getAuthRequest(authInfo);
        HttpLoginHelper.authLogin(null, platName, request, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                authLoginSuccess(StringUtils.byteToString(responseBody), authInfo.getAuthUserInfo(),
                        platName);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // An HTTP failure shows the failed toast, which also closes the dialog.
                showLoginFailedTip();
            }
        });
    }

    public void login(final String platName) {
        // Without WeChat installed, only a toast is shown and no authorization starts.
        if (platName.equals(Wechat.NAME) && !ShareHelper.getInstance(mContext).isWeixinInstalled()) {
            showLoginTip(R.string.detail_no_weixin);
        } else {
            IAuthLogin authLogin = null;
            if (platName.equals(Wechat.NAME)) {
                authLogin = new WechatAuthLogin();
            } else if (platName.equals(QQ.NAME)) {
                authLogin = new QQAuthLogin();
            }
            authLogin.authorize(mContext, new IAuthLogin.AuthorizeListener() {
                @Override
                public void onWaiting() {
                }

                @Override
                public void onError() {
                }

                @Override
                public void onComplete(AuthInfo authInfo) {
                    authLogin(platName, authInfo);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void authLoginSuccess(String content, AuthUserInfo authUserInfo, String platName) {
        CommJson commJson = new CommJson();
        AuthLoginResponse rsp = commJson.getQQAuthLoginRsp(content);
        // A reply whose state is not 'Success' in any letter case, or that has no result, counts
        // as a failed login.
        if (rsp == null || rsp.getState() == null || !rsp.getState()
                .equalsIgnoreCase("Success")) {
            showLoginFailedTip();
            return;
        }

        AuthLoginResult result = rsp.getResult();
        if (result == null) {
            showLoginFailedTip();
            return;
        }

        AccountOperation ao = new AccountOperation();
        // Account details from the server reply go to AccountOperation.authLogin before the
        // new-user steps and the success notice.
        AccountOperation.AccountInfo actInfo = ao.new AccountInfo(result.getUserName(), result.getPassword().toString(),
                result.getUserID(), result.getAccessToken());
        ao.authLogin(actInfo, true);

        // 如果是新注册用户，要上传用户头像和性别
        if (result.getIsNewReg()) {
            // New users also get a registration statistic, their invite device flag posted and a
            // registration log entry.
            uploaThirdPartyUserInfo(authUserInfo);
            AliyunStatisticsUtil.getInstance().aLiYunRegister(result.getUserName());
            postRegisterInfo(result.getUserID());
            AliLogUtil.aliLogRegisterSuccess(platName);
        }
        AliLogUtil.aLiLogLoginSuccess(platName);
        // The success toast closes the dialog before rspHandler is told, and a new user's profile
        // screen opens only after that.
        showLoginSuccessTip();
        if (rspHandler != null) {
            rspHandler.onComplete();
        }

        if (result.getIsNewReg()) {
            toModifyInfo();
        }
        // A user log entry with code 1 is recorded after every successful login, for new and
        // returning users alike.
        new UserLog().registerUserLog(mContext, 1);
    }

    // 新注册用户需将手机标识上传
    private void postRegisterInfo(long userID) {
        RegisterInvite registerInvite = new RegisterInvite();
        String imeiCode = Device.getInstance().getInviteMobileFlag();
        registerInvite.postInfo(userID, imeiCode);
    }

    private void toModifyInfo() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, ModifyRegisterUserInfoActivity.class);
            // These extras mark the screen as opened from a third-party login.
            intent.putExtra("is_from_auth", true);
            intent.putExtra("from", "ThdLogin");
            mContext.startActivity(intent);
        }
    }

    private void uploaThirdPartyUserInfo(AuthUserInfo authUserInfo) {
        if (authUserInfo != null) {
            // The upload's reply is ignored; it goes to the shared handler from HttpManager.
            HttpMainHelper
                    .uploadThirdPartyUserInfo(null, authUserInfo, HttpManager
                            .getAsyncHttpResponseHandler());
        }
    }

    /**
     * Success, failure and the missing-WeChat case all end here, so the progress dialog is closed
     * in each of them.
     */
    private void showLoginTip(int res) {
        Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show();
        dismissDialog();
    }

    private void showLoginSuccessTip() {
        showLoginTip(R.string.login_load_success);
    }

    private void showLoginFailedTip() {
        showLoginTip(R.string.login_load_failed);
    }

    private void showDialog() {
        // Errors from showing or dismissing the dialog are swallowed so they do not interrupt the
        // login flow.
        try {
            if (dialog == null) {
                dialog = new CustomProgressDialog(mContext, R.style.FullScreenDialog);
            }
            dialog.setTextTip(R.string.login_loading);
            dialog.show();
        } catch (Exception e) {

        }
    }

    private void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }


}
