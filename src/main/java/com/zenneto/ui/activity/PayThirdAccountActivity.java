/*
 * Shows whether the user has a receipt account bound, and drives binding a new one. On create it
 * reads "is_set_pay_password". When that flag is true it fetches the account state through
 * UserService; otherwise it opens phone verification and shows the bind button. Binding runs in
 * steps: a type chooser records currentClickItem, then a verification screen opens, and the
 * verified password comes back through the "pay_password_verify" event. At that point
 * paywordVerify either runs WeChat authorization or opens shop binding. The screen has three
 * visible states (bind button, account rows, error tip), and the show/hide helpers keep them
 * exclusive.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.user.PayThirdAccountInfo;
import com.zenneto.netdata.beans.user.PayThirdAccountResponse;
import com.zenneto.netdata.beans.user.PayThirdAccountResult;
import com.zenneto.netdata.service.UserService;
import com.zenneto.support.RoundedAvatarDrawable;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ItemPayThirdAccountInfoBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.ImageUtils;
import com.cloud.chsocial.beans.SocailAuthInfo;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.chsocial.events.OnAuthShareSuccessCall;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;

import java.util.ArrayList;
import java.util.List;

public class PayThirdAccountActivity extends BaseFragmentActivity {
    private final String TAG = "PayThirdAccountActivity";
    /**
     * Values stored in currentClickItem. Zero, the int default, means no type has been picked yet,
     * and paywordVerify then does nothing.
     */
    private final static int BIND_PERSONAL_RECEIPT_ACCOUNT_ON_CLICK = 1;
    private final static int BIND_SHOP_RECEIPT_ACCOUNT_ON_CLICK = 2;

    private RelativeLayout payThirdAccountRl;
    private Button bindWechatButton;

    private LinearLayout wechatAccountInfoLl;

    private RelativeLayout errorTipRl;
    private Button reloadButton;

    /**
     * A single service instance is reused for every fetch, including reloads and refresh events.
     */
    private UserService userService = new UserService();
    private boolean isSetPayPassword;

    private CustomProgressDialog customProgressDialog;

    /**
     * Rebuilt on each successful fetch, with the bound account first and the pending one second.
     * updateThirdAccountView and addPayThirdAccountInfoItem use this order to pick row titles.
     */
    private List<PayThirdAccountInfo> payThirdAccountInfoList;

    /**
     * Chooser entries. Index 0 maps to the personal constant and index 1 to the shop constant in
     * showBindAccountTypeDialog, so their order must match that switch.
     */
    private final String[] bindAccountTypeItem = new String[]{"个人微信账户", "微信商户"};
    /**
     * Holds the chosen type across the trip to the verification activity, because the password
     * arrives later through an event rather than a return value.
     */
    private int currentClickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildCommonLayout(R.layout.activity_pay_third_account, R.string.pay_third_account_title_text);

        payThirdAccountRl = findViewById(R.id.payThirdAccountRl);
        bindWechatButton = findViewById(R.id.bindWechatButton);

        wechatAccountInfoLl = findViewById(R.id.wechatAccountInfoLl);

        errorTipRl = findViewById(R.id.ly_tip);
        reloadButton = findViewById(R.id.btn_reload);
        // The error tip is hidden before refetching, so the tip is not left on screen while the
        // new request is in flight.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorTipRl();
                getPayThirdAccountInfo();
            }
        });

        Bundle bundle = getBundle();
        // A missing key reads as false, which sends the screen down the verification branch.
        isSetPayPassword = bundle.getBoolean("is_set_pay_password");

        if (isSetPayPassword) {
            getPayThirdAccountInfo();
        } else {
            // Without a pay password nothing is fetched. The bind button is shown instead, and the
            // flag can later flip through the password-set event.
            ActivityJump.startPhoneValidCodeActivity(this);
            showBindWechatButton();
        }
    }

    /**
     * Takes a View so it can act as a click handler; the view itself is ignored.
     */
    public void bindWeChatAccount(View view) {
        showBindAccountTypeDialog();
    }

    private void gotoTransferPage() {
        ActivityJump.startWebViewActivity(this, HttpURLConfig.getInstance().getGWebUrl() + "/shift_app/");
    }

    private void showBindAccountTypeDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setSingleChoiceItems(bindAccountTypeItem
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chooser is closed before any new activity is launched. Indices other
                        // than 0 and 1 change nothing.
                        dialog.dismiss();
                        switch (which) {
                            case 0: {
                                currentClickItem = BIND_PERSONAL_RECEIPT_ACCOUNT_ON_CLICK;
                                bindReceiptAccountTypeOnClick();
                                break;
                            }
                            case 1: {
                                currentClickItem = BIND_SHOP_RECEIPT_ACCOUNT_ON_CLICK;
                                bindReceiptAccountTypeOnClick();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * Users with a pay password verify it; users without one go to phone verification. In both
     * cases the result returns through an event handler.
     */
    private void bindReceiptAccountTypeOnClick() {
        if (isSetPayPassword) {
            ActivityJump.startPayPasswordVerifyActivity(this);
        } else {
            ActivityJump.startPhoneValidCodeActivity(this);
        }
    }

    /**
     * Runs asynchronously. State 1 with a null result shows the bind button, and state 1 with a
     * result rebuilds the rows. Any other state, or a request error, calls showErrorTipRl.
     */
    private void getPayThirdAccountInfo() {
        userService.getPayThirdAccountInfo(new OnSuccessfulListener<PayThirdAccountResponse>() {
            @Override
            public void onSuccessful(PayThirdAccountResponse response, DataType dataType, Object... objects) {
                // The response can arrive after the activity is gone, so views are touched only
                // while it is alive.
                if (isActivityDestroy()) {
                    return;
                }
                if (response.getState() == 1) {
                    if (response.getResult() == null) {
                        showBindWechatButton();
                    } else {
                        updatePayThirdAccountList(response.getResult());
                        updateThirdAccountView();
                    }
                } else {
                    showErrorTipRl();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                showErrorTipRl();
            }
        });
    }

    /**
     * Either entry may be null. With both present the list has size 2 and the bound account at
     * index 0; with neither, the list is empty and the view falls back to the bind button.
     */
    private void updatePayThirdAccountList(PayThirdAccountResult payThirdAccountResult) {
        payThirdAccountInfoList = new ArrayList<>();
        if (payThirdAccountResult.getBind() != null) {
            payThirdAccountInfoList.add(payThirdAccountResult.getBind());
        }

        if (payThirdAccountResult.getBinding() != null) {
            payThirdAccountInfoList.add(payThirdAccountResult.getBinding());
        }
    }

    private void updateThirdAccountView() {
        if (payThirdAccountInfoList.size() > 0) {
            // Old rows are cleared first so a refresh replaces them instead of appending
            // duplicates.
            if (wechatAccountInfoLl.getChildCount() > 0) {
                wechatAccountInfoLl.removeAllViews();
            }
            for (int i = 0; i < payThirdAccountInfoList.size(); i++) {
                addPayThirdAccountInfoItem(i);
            }
            showWechatAccountInfoLl();
        } else {
            showBindWechatButton();
        }
    }

    /**
     * Inflates one row for the entry at index and adds it to wechatAccountInfoLl. Its label,
     * status text and action depend on the entry's status, and for bound entries on its bind type.
     */
    private void addPayThirdAccountInfoItem(int index) {
        final PayThirdAccountInfo payThirdAccountInfo = payThirdAccountInfoList.get(index);
        int size = payThirdAccountInfoList.size();

        View inflate = LayoutInflater.from(this).inflate(R.layout.item_pay_third_account_info, null);
        ItemPayThirdAccountInfoBinding infoBinding = DataBindingUtil.bind(inflate);

        // A single account gets no title. With two accounts, index 0 gets the first title and
        // index 1 the second.
        if (size == 1) {
            infoBinding.accountTitleTv.setVisibility(View.GONE);
        } else {
            if (index == 0) {
                infoBinding.accountTitleTv.setText("当前账户");
            } else {
                infoBinding.accountTitleTv.setText("即将换绑的账户");
            }
            infoBinding.accountTitleTv.setVisibility(View.VISIBLE);
        }

        String status = payThirdAccountInfo.getStatus();

        // A pending account shows its status text in grey. Its action is a refresh that refetches
        // the state.
        if (TextUtils.equals(status, "binding")) {
            // 绑定中状态
            displayAvatar(infoBinding.wechatAvatarIv, payThirdAccountInfo);
            infoBinding.wechatNickNameTv.setText(payThirdAccountInfo.getNickName());
            infoBinding.accountStatusTv.setTextColor(getResources().getColor(R.color._999));
            infoBinding.accountStatusTv.setText(payThirdAccountInfo.getStatusDesc());
            infoBinding.accountStatusTv.setVisibility(View.VISIBLE);

            infoBinding.accountOpIconIv.setImageResource(R.drawable.ic_pay_account_refresh);
            infoBinding.accountOpTv.setText("刷新");
            infoBinding.accountOpTv.setTextColor(getResources().getColor(R.color.pay_third_account_op_text_color));
            infoBinding.accountOpLl.setVisibility(View.VISIBLE);
            infoBinding.accountOpLl.setTag(payThirdAccountInfo);
        } else if (TextUtils.equals(status, "error")) {
            // 绑定失败状态
            displayAvatar(infoBinding.wechatAvatarIv, payThirdAccountInfo);
            infoBinding.wechatNickNameTv.setText(payThirdAccountInfo.getNickName());
            // A failed account shows its status in the warning colour. Its action restarts binding
            // through the type chooser.
            infoBinding.accountStatusTv.setTextColor(getResources().getColor(R.color.app_warn_color));
            infoBinding.accountStatusTv.setText(payThirdAccountInfo.getStatusDesc());
            infoBinding.accountStatusTv.setVisibility(View.VISIBLE);

            infoBinding.accountOpIconIv.setVisibility(View.GONE);
            infoBinding.accountOpTv.setText("重新绑定");
            infoBinding.accountOpTv.setTextColor(0xFF32D166);
            infoBinding.accountOpLl.setVisibility(View.VISIBLE);
            infoBinding.accountOpLl.setTag(payThirdAccountInfo);

            // The reason line appears only when the server sent a non-empty reason.
            if (TextUtils.isEmpty(payThirdAccountInfo.getErrReason())) {
                infoBinding.bindFailedReasonTv.setVisibility(View.GONE);
            } else {
                infoBinding.bindFailedReasonTv.setText(payThirdAccountInfo.getErrReason());
                infoBinding.bindFailedReasonTv.setVisibility(View.VISIBLE);
            }
        } else {
            // bind状态
            if (size == 1) {
                // The change action is offered only when the bound account is alone. When a
                // pending account is also listed, the bound row has no action.
                infoBinding.accountOpIconIv.setImageResource(R.drawable.ic_pay_account_change);
                infoBinding.accountOpTv.setText("更换");
                infoBinding.accountOpTv.setTextColor(getResources().getColor(R.color.pay_third_account_op_text_color));
                infoBinding.accountOpLl.setVisibility(View.VISIBLE);
                infoBinding.accountOpLl.setTag(payThirdAccountInfo);
            } else {
                infoBinding.accountOpLl.setVisibility(View.GONE);
            }

            // Bind type 1 shows avatar and nickname. Type 2 shows a shop icon, the merchant name
            // and the merchant number. Any other value leaves those views as inflated.
            if (payThirdAccountInfo.getBindType() == 1) {
                displayAvatar(infoBinding.wechatAvatarIv, payThirdAccountInfo);
                infoBinding.wechatNickNameTv.setText(payThirdAccountInfo.getNickName());
                infoBinding.accountStatusTv.setVisibility(View.GONE);
            } else if (payThirdAccountInfo.getBindType() == 2) {
                infoBinding.wechatAvatarIv.setImageResource(R.drawable.ic_pay_third_account_shop);
                infoBinding.wechatNickNameTv.setText(payThirdAccountInfo.getMerchantName());
                infoBinding.accountStatusTv.setText("商家号：" + payThirdAccountInfo.getMerchantNo());
                infoBinding.accountStatusTv.setTextColor(getResources().getColor(R.color._999));
                infoBinding.accountStatusTv.setVisibility(View.VISIBLE);
            }
        }

        // The listener reads the tag set in the branches above, not a captured variable. Rows
        // whose action was hidden without a tag are ignored by the null check.
        infoBinding.accountOpLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof PayThirdAccountInfo) {
                    PayThirdAccountInfo info = (PayThirdAccountInfo) tag;
                    // A pending account's action only refetches. Every other status opens the type
                    // chooser to bind again.
                    if (TextUtils.equals(info.getStatus(), "binding")) {
                        getPayThirdAccountInfo();
                    } else {
                        showBindAccountTypeDialog();
                    }
                }
            }
        });

        // Rows are appended in list order, so the bound account appears above the pending one.
        wechatAccountInfoLl.addView(inflate);
    }

    /**
     * A new loader is created per call. On success the bitmap is resized to a square of the view's
     * measured width and wrapped in a rounded drawable. A null bitmap or a null resize result
     * leaves whatever the loader already set.
     */
    private void displayAvatar(SimpleImageView wechatAvatarIv, PayThirdAccountInfo payThirdAccountInfo) {
        CloudImageLoader cloudImageLoader = new CloudImageLoader(this);
        cloudImageLoader.displayImageBitmap(payThirdAccountInfo.getAvatarUrl()
                , wechatAvatarIv
                , cloudImageLoader.getRoundedAvatarOption()
                , new ImageLoadingListener<Bitmap>() {
                    @Override
                    public void onComplete(String imgUrl, SimpleImageView imageView, Bitmap bitmap) {
                        if (isActivityDestroy()) {
                            return;
                        }
                        if (bitmap == null) return;
                        int size = imageView.getMeasuredWidth();
                        Logger.debug(TAG, "头像控件大小=" + size);
                        Bitmap newBitmap = ImageUtils.resizeBitmap(bitmap, size, size);
                        if (newBitmap != null) {
                            imageView.setImageDrawable(new RoundedAvatarDrawable(newBitmap));
                        }
                    }
                }
        );
    }

    /**
     * Shows the bind button and hides the rows; showWechatAccountInfoLl is its mirror. Both also
     * reveal the content panel and hide the error tip.
     */
    private void showBindWechatButton() {
        if (bindWechatButton.getVisibility() == View.GONE) {
            bindWechatButton.setVisibility(View.VISIBLE);
        }
        if (wechatAccountInfoLl.getVisibility() == View.VISIBLE) {
            wechatAccountInfoLl.setVisibility(View.GONE);
        }
        showPayThirdAccountRl();
    }

    private void showWechatAccountInfoLl() {
        if (wechatAccountInfoLl.getVisibility() == View.GONE) {
            wechatAccountInfoLl.setVisibility(View.VISIBLE);
        }
        if (bindWechatButton.getVisibility() == View.VISIBLE) {
            bindWechatButton.setVisibility(View.GONE);
        }
        showPayThirdAccountRl();
    }

    /**
     * Visibility is changed only when it differs, which makes repeated calls harmless.
     */
    private void showPayThirdAccountRl() {
        if (payThirdAccountRl.getVisibility() == View.GONE) {
            payThirdAccountRl.setVisibility(View.VISIBLE);
        }

        if (errorTipRl.getVisibility() == View.VISIBLE) {
            errorTipRl.setVisibility(View.GONE);
        }
    }

    /**
     * While the content panel is visible the tip is never shown. A failed refresh therefore keeps
     * the previously shown accounts on screen.
     */
    private void showErrorTipRl() {
        if (payThirdAccountRl.getVisibility() == View.VISIBLE) {
            return;
        }
        if (errorTipRl.getVisibility() == View.GONE) {
            errorTipRl.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorTipRl() {
        if (errorTipRl.getVisibility() == View.VISIBLE) {
            errorTipRl.setVisibility(View.GONE);
        }
    }

    /**
     * Once set, bindReceiptAccountTypeOnClick sends the user to password verification instead of
     * phone verification.
     */
    @SubscribeEBus(receiveKey = "ebus_pay_password_set_success")
    public void setPayPasswordSuccess() {
        isSetPayPassword = true;
    }

    /**
     * Posted by PayThirdAccountConfirmActivity when a payment flow ends, so this list reloads.
     */
    @SubscribeEBus(receiveKey = "ebus_wechat_pay_account_refresh")
    public void refreshAccountInfo() {
        getPayThirdAccountInfo();
    }

    /**
     * An empty password is ignored. Otherwise currentClickItem chooses between WeChat
     * authorization and the shop binding screen, which receives the password.
     */
    @SubscribeEBus(receiveKey = "pay_password_verify")
    public void paywordVerify(String payPassword) {
        if (!TextUtils.isEmpty(payPassword)) {
            switch (currentClickItem) {
                case BIND_PERSONAL_RECEIPT_ACCOUNT_ON_CLICK: {
                    wechatAuth(payPassword);
                    break;
                }
                case BIND_SHOP_RECEIPT_ACCOUNT_ON_CLICK: {
                    ActivityJump.startBindShopReceiptAccountActivity(this, payPassword);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The progress dialog is shown before authorization, and each callback closes it. On success
     * the auth result and the password go to the confirm activity.
     */
    private void wechatAuth(final String payPassword) {
        showProgressDialog();
        SocailAuthInfo info = new SocailAuthInfo();
        info.setPlatformName(Wechat.NAME);
        ShareAuthManager.getInstance().auth(this, info, new OnAuthShareSuccessCall() {
            public void onShareCuccess(String platformId, SocailAuthResult result, boolean isCancel) {
                // A null auth result is treated like a failure: the dialog is closed, a toast is
                // shown, and nothing is forwarded.
                if (result == null) {
                    dismissProgressDialog();
                    showToast("微信授权失败");
                    return;
                }
                AliLogHelper.logForWeChatAuth(result);
                dismissProgressDialog();
                ActivityJump.startPayThirdAccountConfirmActivity(PayThirdAccountActivity.this, result, payPassword);
            }

            public void onError(SocialCallType socialCallType, String platformId, boolean isCancel, Throwable t) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissProgressDialog();
                AliLogHelper.logForAuthFailed(socialCallType, t, platformId);
                showToast("微信授权失败");
            }

            // A cancelled authorization only closes the dialog, without a toast.
            public void onCancel(SocialCallType socialCallType, String platformId, boolean isCancel) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * The dialog is created once and reused. Exceptions thrown while showing or dismissing are
     * logged instead of propagated.
     */
    private void showProgressDialog() {
        try {
            if (customProgressDialog == null) {
                customProgressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
            }

            customProgressDialog.show();
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void dismissProgressDialog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
