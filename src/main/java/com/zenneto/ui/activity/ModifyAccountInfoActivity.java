/*
 * Shows the user's bound phone and their QQ and WeChat accounts, and lets the user bind or unbind
 * the QQ and WeChat accounts. onCreate wires the views and calls getAccountInfo, whose result
 * fills the phone row, then the third-party rows, then the password row; the third-party rows read
 * the phone field that setBindPhoneText sets first. Tapping a row's corner button either starts a
 * social-SDK authorization that ends in a bind request, or asks for confirmation and sends an
 * unbind request. Both requests go through bindThirdAccount, which updates the row and the
 * isBindQQ/isBindWeChat flags from the response. A successful bind can also show a reward dialog
 * and refresh the locally stored user name, token and avatar.
 */
package com.zenneto.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.data.PersonalInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.LatestLoginUserInfo;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.user.BindThirdAccountResponse;
import com.zenneto.netdata.beans.user.BindThirdAccountResult;
import com.zenneto.netdata.beans.user.UseInfoResult;
import com.zenneto.netdata.beans.user.UserAccountInfoResponse;
import com.zenneto.netdata.beans.user.UserOpAwardInfo;
import com.zenneto.netdata.beans.user.UserThirdAccount;
import com.zenneto.netdata.enums.ServerInterfaceType;
import com.zenneto.netdata.request.user.BindThirdAccountRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.switchaccount.SwitchAccountHelper;
import com.zenneto.token.TokenInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ModifyAccountInfoLayoutBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.SettingView;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;

import java.util.List;

/**
 * 修改账号信息
 */
public class ModifyAccountInfoActivity extends BaseActivity implements OnThemeViewClickListener {

    private SettingView wechatSettingView;
    private SettingView QQSettingView;//第三方QQ绑定
    private SettingView lyPwd, lyPhone;
    private ModifyAccountInfoLayoutBinding binding;
    private LinearLayout ly_bind_account;
    private UserService userService = new UserService();
    private CustomProgressDialog progressDialog;
    /**
     * Last phone shown as bound, set only by setBindPhoneText when the value has more than one
     * character; null until then and never cleared. It decides whether the bind-phone page gets a
     * phone argument and whether bound third-party rows show an unbind button.
     */
    private String phone;
    private LinearLayout topTipLl;//顶部提示布局
    /**
     * These flags decide whether a corner-button tap unbinds (true) or authorizes and binds
     * (false); they are set from the fetched account list and after each successful bind or
     * unbind.
     */
    private boolean isBindWeChat = false;
    private boolean isBindQQ = false;

    /**
     * QQ对应的平台
     */
    private final int PLATFORM_TYPE_QQ = 1;

    /**
     * 微信对应的平台
     */
    private final int PLATFORM_TYPE_WECHAT = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ModifyAccountInfoLayoutBinding) DataBindingUtil.setContentView(this, R.layout.modify_account_info_layout);
        binding.headTtv.setOnThemeViewClickListener(this);
        // initView must run before getAccountInfo, since the response callback writes to the views
        // it looks up.
        initView();
        getAccountInfo();
    }

    @Override
    protected String getLogPageName() {
        return "AccountAndPwd";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }


    @Override
    public void onThemeViewClick(View v, int action, ActionType actionType, String scheme) {
        // Only the left header action closes the page; other actions are ignored.
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    //绑定手机订阅更新
    @SubscribeEBus(receiveKey = "update_binding_phone")
    public void updateBindPhone(String phone) {
        // The number is masked with Utility.replaceMessageToStar before use, so the masked string
        // is what setBindPhoneText stores in phone and later passes to the bind-phone page.
        phone = Utility.replaceMessageToStar(phone, 3, 6);
        setBindPhoneText(phone);
        // If the bind-account layout is still hidden, resetPasswordText returns without changing
        // the password row.
        resetPasswordText(phone);
    }

    private void initView() {
        lyPwd = (SettingView) findViewById(R.id.ly_user_pwd);
        lyPhone = (SettingView) findViewById(R.id.ly_bind_phone);
        wechatSettingView = (SettingView) findViewById(R.id.wechatSettingView);
        QQSettingView = (SettingView) findViewById(R.id.QQSettingView);
        ly_bind_account = (LinearLayout) findViewById(R.id.ly_bind_account);
        topTipLl = (LinearLayout) findViewById(R.id.topTipLl);

        lyPwd.setOnClickListener(clickListener);
        lyPhone.setOnClickListener(clickListener);
        // The phone row stays disabled until setBindPhoneText enables it after account info or a
        // bind-phone event arrives.
        lyPhone.setEnabled(false);
        wechatSettingView.setEnabled(false);
        QQSettingView.setEnabled(false);
        // Each corner button toggles: it binds when the account is not bound and unbinds when it
        // is, based on isBindQQ or isBindWeChat.
        QQSettingView.setItemCornerButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindQQAccount();
            }
        });
        wechatSettingView.setItemCornerButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWechatAccount();
            }
        });
    }

    /**
     * Shared by the password and phone rows; it dispatches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ly_bind_phone:
                    startModifyBindPhoneActivity();
                    break;
                case R.id.ly_user_pwd:
                    ActivityJump.startModifyPasswordActivity(ModifyAccountInfoActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    private void startModifyBindPhoneActivity() {
        // With no known bound phone the page opens without arguments; otherwise it receives the
        // stored, possibly masked, number as a phone=... parameter.
        if (phone == null) {
            ActivityJump.startModifyBindPhoneActivity(this);
        } else {
            ActivityJump.startModifyBindPhoneActivity(this, "phone=" + phone);
        }
    }

    /**
     * 获取用户账户相关信息
     */
    private void getAccountInfo() {
        userService.getUserAccountInfo(ServerInterfaceType.UserThirdAccount, new OnSuccessfulListener<UserAccountInfoResponse>() {
            @Override
            public void onSuccessful(UserAccountInfoResponse result, DataType dataType, Object... o) {
                // State 1 marks success; any other state or a null result leaves the page as
                // initialised and shows no message.
                if (result.getState() == 1 && result.getResult() != null) {
                    String phone = result.getResult().getMobile();
                    // Order matters: setBindPhoneText stores phone before setBindAccount reads it
                    // in updateBindThirdAccountItem, and setBindAccount makes the bind layout
                    // visible so resetPasswordText does not return early.
                    setBindPhoneText(phone);
                    setBindAccount(result.getResult().getThirdAccounts());
                    resetPasswordText(phone);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... o) {
                showToast(R.string.network_error);
            }
        });
    }

    /**
     * 设置绑定的手机文本
     *
     * @param phone 手机号码
     */
    private void setBindPhoneText(String phone) {
        lyPhone.setEnabled(true);
        // More than one character counts as a bound number, so null, empty and one-character
        // values go to the unbound branch, which leaves the previously stored phone unchanged.
        if (phone != null && phone.length() > 1) {
            this.phone = phone;
            lyPhone.setItemValueColor(getResources().getColor(R.color.gray_color_1));
            lyPhone.setItemValue(phone);
            // The top tip is hidden only once a phone is shown; nothing here shows it again.
            topTipLl.setVisibility(View.GONE);
        } else {
            lyPhone.setItemValueColor(getResources().getColor(R.color.timeline_content_link_color));
            lyPhone.setItemValue(R.string.info_modify_unbind);
        }
    }

    private void setBindAccount(List<UserThirdAccount> thirdAccounts) {
        // The layout is shown whether or not the list has entries; with a null or empty list both
        // rows keep their initial unbound state.
        if (!ObjectJudge.isNullOrEmpty(thirdAccounts)) {
            showBindAccountLayout();
            for (UserThirdAccount thirdAccount : thirdAccounts) {
                // Entries with any other platform code are skipped; a duplicate entry just repeats
                // the same update.
                if (thirdAccount.getPlatform() == PLATFORM_TYPE_QQ) {
                    isBindQQ = true;
                    QQSettingView.setItemCornerButtonText(R.string.info_unbind);
                    updateBindThirdAccountItem(QQSettingView, true);
                } else if (thirdAccount.getPlatform() == PLATFORM_TYPE_WECHAT) {
                    isBindWeChat = true;
                    wechatSettingView.setItemCornerButtonText(R.string.info_unbind);
                    updateBindThirdAccountItem(wechatSettingView, true);
                }
            }
            return;
        }
        showBindAccountLayout();
    }

    private void showBindAccountLayout() {
        // Visibility is switched only from GONE to VISIBLE; an INVISIBLE layout is left as it is.
        if (ly_bind_account.getVisibility() == View.GONE) {
            ly_bind_account.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据手机是否绑定重置密码和类型的文案
     *
     * @param phone 手机号码
     */
    private void resetPasswordText(String phone) {
        // The password row is touched only once the bind layout is visible, which setBindAccount
        // ensures after the first successful account fetch.
        if (ly_bind_account.getVisibility() == View.GONE) {
            return;
        }
        // This uses the same more-than-one-character rule as setBindPhoneText. With a phone the
        // row reads modify and can be tapped; without one it reads set password, is disabled and
        // hides its arrow.
        if (phone != null && phone.length() > 1) {
            enablePasswordText();
        } else {
            disablePasswordText();
        }
    }

    /**
     * 禁用密码文案
     */
    private void disablePasswordText() {
        lyPwd.setItemValue(R.string.info_set_password);
        lyPwd.setEnabled(false);
        lyPwd.setArrowVisibility(View.GONE);
    }

    /**
     * 启用密码文案
     */
    private void enablePasswordText() {
        lyPwd.setItemValue(R.string.modify);
        lyPwd.setEnabled(true);
        lyPwd.setArrowVisibility(View.VISIBLE);
    }

    /**
     * 绑定QQ账号
     */
    private void bindQQAccount() {
        // If the account is already bound, the tap asks to unbind instead of authorizing again.
        if (isBindQQ) {
            showUnbindAccountConfirmDialog(PLATFORM_TYPE_QQ);
            return;
        }
        thirdAccountAuthorize(QQ.NAME);
    }

    /**
     * 绑定微信账号
     */
    private void bindWechatAccount() {
        if (isBindWeChat) {
            showUnbindAccountConfirmDialog(PLATFORM_TYPE_WECHAT);
            return;
        }
        thirdAccountAuthorize(Wechat.NAME);
    }

    /**
     * 第三方账号授权
     *
     * @param platformName 第三方对应的平台名称
     */
    private void thirdAccountAuthorize(String platformName) {
        // The auth callback builds the bind request; platformName must be QQ.NAME or Wechat.NAME
        // for the request to carry a platform code.
        SocailAuthInfo socailAuthInfo = new SocailAuthInfo();
        socailAuthInfo.setPlatformName(platformName);
        ShareAuthManager.getInstance().auth(this, socailAuthInfo, new OnAuthShareSuccessCall() {
            @Override
            public void onShareCuccess(String platformName, SocailAuthResult socailAuthResult, boolean isAuth) {
                // A null result counts as a failed authorization, and no request is sent.
                if (socailAuthResult == null) {
                    showToast(R.string.third_account_authorize_failed);
                    return;
                }
                AliLogHelper.logForWeChatAuth(socailAuthResult);
                BindThirdAccountRequest request = new BindThirdAccountRequest();
                request.setInterfaceType(ServerInterfaceType.BindThirdAccount);
                request.setOpenID(socailAuthResult.getOpenId());
                request.setUnionID(socailAuthResult.getUnionId());
                request.setAccessToken(socailAuthResult.getToken());
                // Only these two names map to codes 1 and 11; any other name leaves setPlatform
                // uncalled.
                if (TextUtils.equals(platformName, QQ.NAME)) {
                    request.setPlatform(PLATFORM_TYPE_QQ);
                } else if (TextUtils.equals(platformName, Wechat.NAME)) {
                    request.setPlatform(PLATFORM_TYPE_WECHAT);
                }
                request.setNickName(socailAuthResult.getNickName());
                request.setPortraitUrl(socailAuthResult.getPortrait());
                bindThirdAccount(request);
            }

            @Override
            public void onError(SocialCallType socialType, String platformName, boolean isCancel, Throwable throwable) {
                // Errors and cancellations go to the base handler and are logged; no request is
                // sent.
                super.onError(socialType, platformName, isCancel, throwable);
                AliLogHelper.logForAuthFailed(socialType, throwable, platformName);
            }
        });
    }

    /**
     * 解除绑定第三方账号的确认框
     *
     * @param accountType 第三方账号类型
     */
    private void showUnbindAccountConfirmDialog(final int accountType) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        String accountName = "QQ";
        // Any type other than QQ is labelled WeChat in the dialog text.
        if (accountType != PLATFORM_TYPE_QQ) {
            accountName = "微信";
        }
        builder.setTitle("是否解除" + accountName + "绑定？");
        builder.setMessage("解除后，原" + accountName + "号将无法登录本账号");
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // An unbind request carries only the interface type and the platform code, with no
                // open id or token.
                BindThirdAccountRequest request = new BindThirdAccountRequest();
                request.setInterfaceType(ServerInterfaceType.RemoveThirdAccount);
                request.setPlatform(accountType);
                bindThirdAccount(request);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showProgressDialog() {
        try {
            // The dialog is created once and reused; failures in show and dismiss are logged
            // rather than thrown.
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(ModifyAccountInfoActivity.this, R.style.FullScreenDialog);
            }
            progressDialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void dismissDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 根据请求类型，绑定或解除第三方账号
     *
     * @param bindThirdAccountRequest 请求信息
     */
    private void bindThirdAccount(final BindThirdAccountRequest bindThirdAccountRequest) {
        // While the progress dialog is showing, a second request is dropped, so only one bind or
        // unbind runs at a time.
        if (Utility.customDialogIsShowing(progressDialog)) {
            return;
        }
        showProgressDialog();
        // The two trailing arguments come back as extras[0] (platform) and extras[1] (interface type) in
        // both callbacks below.
        userService.postBindThirdAccount(bindThirdAccountRequest, new OnSuccessfulListener<BindThirdAccountResponse>() {

            @Override
            public void onSuccessful(BindThirdAccountResponse result,
                                     DataType dataType, Object... extras) {
                // Once the activity is destroyed the callback returns before touching views or
                // dismissing the dialog.
                if (isActivityDestroy()) {
                    return;
                }
                dismissDialog();
                if (result.getState() == 1) {
                    // If extras[0] cannot be converted it becomes 0, which matches neither platform, so
                    // no row changes.
                    int accountType = ConvertUtils.toInt(extras[0], 0);
                    ServerInterfaceType serverInterfaceType = null;
                    // The interface type decides the direction: BindThirdAccount marks the row
                    // bound, and any other value, including null, marks it unbound. For example,
                    // extras (11, RemoveThirdAccount) sets the WeChat button to bind, gives it the
                    // solid background and clears isBindWeChat.
                    if (extras[1] instanceof ServerInterfaceType) {
                        serverInterfaceType = (ServerInterfaceType) extras[1];
                    }
                    if (accountType == PLATFORM_TYPE_QQ) {
                        if (serverInterfaceType == ServerInterfaceType.BindThirdAccount) {
                            QQSettingView.setItemCornerButtonText(R.string.info_unbind);
                            updateBindThirdAccountItem(QQSettingView, true);
                            isBindQQ = true;
                        } else {
                            QQSettingView.setItemCornerButtonText(R.string.info_bind);
                            updateBindThirdAccountItem(QQSettingView, false);
                            isBindQQ = false;
                        }
                    } else if (accountType == PLATFORM_TYPE_WECHAT) {
                        if (serverInterfaceType == ServerInterfaceType.BindThirdAccount) {
                            wechatSettingView.setItemCornerButtonText(R.string.info_unbind);
                            updateBindThirdAccountItem(wechatSettingView, true);
                            isBindWeChat = true;
                        } else {
                            wechatSettingView.setItemCornerButtonText(R.string.info_bind);
                            updateBindThirdAccountItem(wechatSettingView, false);
                            isBindWeChat = false;
                        }
                    }

                    // Row state has already been updated, so a null result only shows the server
                    // message and skips the reward and the user-info refresh.
                    BindThirdAccountResult bindThirdAccountResult = result.getResult();
                    if (bindThirdAccountResult == null) {
                        showToast(result.getMessage());
                        return;
                    }
                    // Rewards are shown only after a bind, never after an unbind.
                    if (serverInterfaceType == ServerInterfaceType.BindThirdAccount && !ObjectJudge.isNullOrEmpty(bindThirdAccountResult.getAwardInfos())) {
                        showRewardDialog(result.getResult().getAwardInfos(), accountType);
                    }

                    // Returned user info, when present, refreshes the cached name, token and
                    // avatar.
                    UseInfoResult userInfoResult = bindThirdAccountResult.getUseInfo();
                    if (userInfoResult != null) {
                        updateUserInfo(userInfoResult);
                    }
                } else {
                    showToast(result.getMessage());
                }

            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissDialog();
                // extras[1] selects the failure text: bind failure for BindThirdAccount, unbind
                // failure otherwise.
                ServerInterfaceType serverInterfaceType = null;
                if (extras[1] instanceof ServerInterfaceType) {
                    serverInterfaceType = (ServerInterfaceType) extras[1];
                }
                if (serverInterfaceType == ServerInterfaceType.BindThirdAccount) {
                    ToastErrorUtil.showRequestErrorToast(errorType, "绑定失败，请稍候再试");
                } else {
                    ToastErrorUtil.showRequestErrorToast(errorType, "解除绑定失败，请稍候再试");
                }
            }
        }, bindThirdAccountRequest.getPlatform(), bindThirdAccountRequest.getInterfaceType());
    }

    /**
     * 绑定成功后更新相关信息
     *
     * @param userInfoResult 用户信息
     */
    private void updateUserInfo(UseInfoResult userInfoResult) {
        // The stores are opened with the application context rather than the activity.
        Context context = MyApplication.getInstance().getApplicationContext();
        UserInfo userInfo = new UserInfo(context);
        String userName = userInfoResult.getUserName();
        String accessToken = userInfoResult.getAccessToken();
        String avatarImageUrl = userInfoResult.getAvatarImageUrl();
        if (!TextUtils.isEmpty(userName)) {
            // The last-login name is replaced only when it equals the current stored name, so a
            // different last-login account is kept.
            String userAccountName = userInfo.getLastName();
            if (userAccountName != null && userAccountName.equals(userInfo.getName())) {
                userInfo.saveLastName(userName);
            }
            userInfo.saveUserName(userName);
            long userId = userInfoResult.getUserId();
            // The account-switch list and the latest-login record are updated with the same id and
            // name.
            new SwitchAccountHelper(context).updateUserName(userId, userName);
            LatestLoginUserInfo.getInstance().updateLatestLoginUserInfo(String.valueOf(userId), userName);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            new TokenInfo(context).saveToken(accessToken);
        }
        // update_user_name is posted even when neither the name nor the token changed; the
        // portrait event is posted only with a non-empty avatar URL.
        EBus.getInstance().post("update_user_name");
        if (!TextUtils.isEmpty(avatarImageUrl)) {
            PersonalInfo.getInstance().setUpdateAvatarUrl(avatarImageUrl);
            EBus.getInstance().post("modify_user_portrait", avatarImageUrl);
        }
    }

    /**
     * 奖励赛点
     *
     * @param awardInfos  奖励信息
     * @param accountType 第三方账号的平台类型
     */
    private void showRewardDialog(List<UserOpAwardInfo> awardInfos, int accountType) {
        for (UserOpAwardInfo opAwardInfo : awardInfos) {
            // Only the first award with type 3 is shown, then the loop stops; other award types
            // are ignored.
            if (opAwardInfo.getAwardType() == 3) {
                // An unknown platform code gives an empty account name in the tip.
                String accountName = "";
                if (accountType == PLATFORM_TYPE_QQ) {
                    accountName = "QQ";
                } else if (accountType == PLATFORM_TYPE_WECHAT) {
                    accountName = "微信";
                }
                String tip = String.format(getResources().getString(R.string.bind_third_account_reward_tip), accountName);
                new GoldRewardTipDialog().show(this, "绑定成功", opAwardInfo.getAwardNum(), tip);
                break;
            }
        }
    }

    /**
     * 更新绑定第三方账号的UI
     *
     * @param settingView 第三方账号对应的SettingView
     * @param isBind      是否绑定第三方账号
     */
    private void updateBindThirdAccountItem(SettingView settingView, boolean isBind) {
        if (isBind) {
            // A bound account with no known phone shows the bound text and hides the corner
            // button, so it cannot be unbound from this page. With a phone it shows a hollow
            // unbind button instead.
            if (TextUtils.isEmpty(phone)) {
                settingView.setItemValue(R.string.info_modify_bind);
                settingView.showValueTextView();
                settingView.setItemCornerButtonVisible(View.GONE);
            } else {
                settingView.setItemCornerButtonBackground(R.drawable.bg_corner_button_hollow_green, R.color.default_theme_color);
                settingView.hideValueTextView();
                settingView.setItemCornerButtonVisible(View.VISIBLE);
            }
        } else {
            // Unbound rows show the solid bind button and hide the value text.
            settingView.setItemCornerButtonBackground(R.drawable.bg_corner_button_solid_green, R.color.white);
            settingView.hideValueTextView();
            settingView.setItemCornerButtonVisible(View.VISIBLE);
        }

    }
}
