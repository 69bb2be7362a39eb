/*
 * Keeps track of whether the user has a bound phone, which is stored as the real-name verified
 * flag in AccountVerifySp, and asks the server for this state. checkUserBindMobileStateWhenPost
 * shows a progress dialog first and then runs the query. The callback saves the returned state,
 * dismisses the dialog and tells the listener whether the phone is bound, and can also show a tip
 * dialog. A failed request or an unusable reply is reported as bound and leaves the saved flag
 * unchanged. progressDialog is instance state shared by the show and dismiss helpers.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.Context;

import com.zenneto.netdata.beans.user.UserBindMobileStateResponse;
import com.zenneto.netdata.beans.user.UserBindMobileTipInfo;
import com.zenneto.netdata.service.UserService;
import com.zenneto.sharedpreferences.AccountVerifySp;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.AccountVerifyTipDialog;
import com.zenneto.ui.view.CustomProgressDialog;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

public class AccountVerify {
    
    private UserService userService = new UserService();
    
    /**
     * This is set by showLoadingDialog and reset to null by dismissLoadingDialog.
     */
    private CustomProgressDialog progressDialog;

    /**
     * 是否实名认证
     */
    public boolean isVerified() {
        return new AccountVerifySp(MyApplication.getInstance().getApplicationContext()).getIsVerified();
    }

    /**
     * 保存实名认证状态
     */
    public void saveVerifyStatus(boolean isVerified) {
        new AccountVerifySp(MyApplication.getInstance().getApplicationContext()).saveIsVerified(isVerified);
    }

    public void showVerifyDialog(Activity activity, UserBindMobileTipInfo tipInfo) {
        // Any exception while building or showing the tip dialog is swallowed.
        try {
            AccountVerifyTipDialog verifyDialog = new AccountVerifyTipDialog(activity);
            // A null tipInfo shows the dialog with its own default texts.
            if (tipInfo != null) {
                verifyDialog.setTitle(tipInfo.getTitle());
                verifyDialog.setContent(tipInfo.getContent());
                verifyDialog.setButtonText(tipInfo.getButtonContent());
            }
            verifyDialog.show();
        } catch (Exception ignored) {
        }
    }

    private void showLoadingDialog(Activity activity) {
        progressDialog = new CustomProgressDialog(activity, R.style.FullScreenDialog);
        progressDialog.setTextTip(R.string.pull_to_refresh_refreshing_label);
        progressDialog.show();
    }

    private void dismissLoadingDialog() {
        // The null check makes dismissal a no-op when no loading dialog was shown, as with the
        // context-only overload.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 显示加载框并检查用户是否绑定手机，未绑定时显示提示对话框
     */
    public void checkUserBindMobileStateWhenPost(Activity activity, final AccountVerifyListener verifyListener) {
        showLoadingDialog(activity);
        checkUserBindMobileState(activity, true, verifyListener);
    }

    /**
     * 检查用户绑定手机状态
     */
    public void checkUserBindMobileState(final Context context) {
        // With no tip dialog and no listener, this only refreshes the saved verification flag.
        checkUserBindMobileState(context, false, null);
    }

    /**
     * 检查用户绑定手机状态
     */
    public void checkUserBindMobileState(final Context context, final boolean isNeedShowVerifyTipDialog, final AccountVerifyListener verifyListener) {
        userService.getUserBindMobileState(new OnSuccessfulListener<UserBindMobileStateResponse>() {
            @Override
            public void onSuccessful(UserBindMobileStateResponse data, DataType type, Object... args) {
                // For a null result or a state other than 1, the saved flag is not changed and the
                // listener is told the phone is bound.
                if (data == null || data.getResult() == null || data.getState() != 1) {
                    if (isActivityExit(context)) {
                        return;
                    }
                    dismissLoadingDialog();
                    onBindMobileCallBack(verifyListener);
                    return;
                }

                boolean isBindMobile = data.getResult().isBindMobile();
                // The flag is saved before the activity check, so it persists even if the page has
                // already gone.
                new AccountVerify().saveVerifyStatus(isBindMobile);

                // If the page is finishing or destroyed, the dialog is not dismissed here and the
                // listener gets no callback.
                if (isActivityExit(context)) {
                    return;
                }
                dismissLoadingDialog();
                if (isBindMobile) {
                    // 已实名认证，可以发帖
                    onBindMobileCallBack(verifyListener);
                } else {
                    // 如果页面要显示提示对话框
                    if (isNeedShowVerifyTipDialog) {
                        // The cast needs context to be an Activity whenever the tip flag is true,
                        // and checkUserBindMobileStateWhenPost passes one.
                        showVerifyDialog((Activity) context, data.getResult().getPostTips());
                    }
                    // 没有实名认证回调去绑定手机
                    onUnbindMobileCallBack(verifyListener);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... args) {
                if (isActivityExit(context)) {
                    return;
                }
                dismissLoadingDialog();
                onBindMobileCallBack(verifyListener);
            }
        });
    }

    private void onBindMobileCallBack(AccountVerifyListener verifyListener) {
        if (verifyListener != null) {
            verifyListener.onBindMobile();
        }
    }

    private void onUnbindMobileCallBack(AccountVerifyListener verifyListener) {
        if (verifyListener != null) {
            verifyListener.onUnbindMobile();
        }
    }

    private boolean isActivityExit(Context activity) {
        // A null context counts as already exited.
        if (activity == null) return true;

        if (activity instanceof Activity) {
            Activity currentActivity = (Activity) activity;
            if (currentActivity.isFinishing()) {
                return true;
            }
            return currentActivity.isDestroyed();
        }

        // A context that is not an Activity, such as the application, is never considered exited.
        return false;
    }

    /**
     * 实名认证回调接口
     */
    public interface AccountVerifyListener {
        // 已绑定手机号，已实名认证
        void onBindMobile();
        // 未绑定手机号，未实名认证
        void onUnbindMobile();
    }
}
