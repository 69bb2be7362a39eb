/*
 * Confirms binding an authorized WeChat identity as the receipt account. It displays the nickname
 * and avatar from "wechat_info", asks for a real name, and posts a bind request with the pay
 * password. On success the reply's order info is handed to WXPay. When stored, that order info
 * switches the button from resubmitting to retrying payment. The pay-result events close the
 * dialog and post the refresh event that makes PayThirdAccountActivity reload.
 */
package com.zenneto.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.request.user.PayThirdAccountBindRequest;
import com.zenneto.netdata.service.UserService;
import com.zenneto.pay.WXPay;
import com.zenneto.support.RoundedAvatarDrawable;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.ImageUtils;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;

public class PayThirdAccountConfirmActivity extends BaseFragmentActivity {
    private EditText realNameEd;
    private SimpleImageView wechatAvatarIv;
    private TextView wechatNickNameTv;
    /**
     * The auth result and password from the bundle; both are required to build the bind request.
     */
    private SocailAuthResult wechatInfo;
    private String password;
    private CustomProgressDialog customProgressDialog;
    /**
     * Null until a payment launch succeeds. Once set, the button retries payment instead of
     * posting the bind again.
     */
    private String payOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildCommonLayout(R.layout.activity_pay_third_account_confirm, R.string.pay_third_account_confirm_title_text);

        realNameEd = (EditText) findViewById(R.id.realNameEd);

        wechatAvatarIv = (SimpleImageView) findViewById(R.id.wechatAvatarIv);
        wechatNickNameTv = (TextView) findViewById(R.id.wechatNickNameTv);

        setThirdAccountView();
    }

    private void setThirdAccountView() {
        Bundle bundle = getBundle();
        wechatInfo = (SocailAuthResult) bundle.getSerializable("wechat_info");
        password = bundle.getString("password_number");

        // Without either value no request can be built, so the screen closes immediately.
        if (wechatInfo == null || TextUtils.isEmpty(password)) {
            finish();
            return;
        }

        wechatNickNameTv.setText(wechatInfo.getNickName());
        CloudImageLoader cloudImageLoader = new CloudImageLoader(this);
        cloudImageLoader.displayImageBitmap(wechatInfo.getPortrait()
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
                        Bitmap newBitmap = ImageUtils.resizeBitmap(bitmap, size, size);
                        if (newBitmap != null) {
                            imageView.setImageDrawable(new RoundedAvatarDrawable(newBitmap));
                        }
                    }
                }
        );
    }

    /**
     * Before an order exists, the click validates the trimmed real name, and input made only of
     * spaces is rejected. After that, it relaunches payment with the stored order, ignoring clicks
     * while the dialog is showing.
     */
    public void wechatPayOnClick(View view) {
        if (TextUtils.isEmpty(payOrderInfo)) {
            CharSequence text = realNameEd.getText();
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
                showToast("请输入真实姓名");
                return;
            }
            postWechatAccountInfo(text.toString().trim());
        } else {
            if (Utility.customDialogIsShowing(customProgressDialog)) {
                return;
            }
            showProgressDialog();
            WXPay.getInstance().pay(this, payOrderInfo, false);
        }
    }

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

    private void postWechatAccountInfo(String name) {
        // An open progress dialog means a request is already running, so repeated clicks do not
        // send duplicate binds.
        if (Utility.customDialogIsShowing(customProgressDialog)) {
            return;
        }

        showProgressDialog();
        PayThirdAccountBindRequest payThirdAccountBindRequest = new PayThirdAccountBindRequest();
        payThirdAccountBindRequest.setNickName(wechatInfo.getNickName());
        payThirdAccountBindRequest.setAvatarUrl(wechatInfo.getPortrait());
        payThirdAccountBindRequest.setOpenId(wechatInfo.getOpenId());
        payThirdAccountBindRequest.setPayPwd(password);
        payThirdAccountBindRequest.setRealName(name);

        UserService payService = new UserService();
        payService.postBindPayThirdAccountInfo(payThirdAccountBindRequest, new OnSuccessfulListener<String>() {
            @Override
            public void onSuccessful(String reply, DataType dataType, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissProgressDialog();

                // An empty reply is reported as a network error.
                if (TextUtils.isEmpty(reply)) {
                    showToast(R.string.network_error_pls_check);
                    return;
                }

                // The reply is read as JSON. State 1 means success and its Result field holds the
                // order info; any other state shows the Message field or a fallback text.
                int state = ConvertUtils.toInt(JsonUtils.getValue("State", reply));

                if (state == 1) {
                    String orderInfo = JsonUtils.getValue("Result", reply);
                    if (TextUtils.isEmpty(orderInfo)) {
                        showToast(R.string.network_error_pls_check);
                        return;
                    } else {
                        // keep the order info so a later click can retry the payment
                        if (WXPay.getInstance().pay(PayThirdAccountConfirmActivity.this, orderInfo, false)) {
                            // The order is kept only when pay returns true. Otherwise the next
                            // click posts the bind request again.
                            payOrderInfo = orderInfo;
                        }
                    }
                } else {
                    String message = JsonUtils.getValue("Message", reply);
                    if (TextUtils.isEmpty(message)) {
                        showToast(R.string.network_error_pls_check);
                    } else {
                        showToast(message);
                    }
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissProgressDialog();
                // The toast text is chosen from the error type, with the given fallback.
                ToastErrorUtil.showRequestErrorToast(errorType, "绑定失败");
            }
        });
    }

    /**
     * A successful payment closes this screen after posting the refresh, so the account list
     * reloads.
     */
    @SubscribeEBus(receiveKey = "ebus_wechat_pay_success")
    public void orderPaySuccessCallback(String msg) {
        orderPayFinish();
        finish();
    }

    /**
     * After a failure the screen stays open. payOrderInfo is kept, so the next click retries
     * payment with the same order.
     */
    @SubscribeEBus(receiveKey = "ebus_wechat_pay_failed")
    public void orderPayFailedCallback(String msg) {
        showToast("支付失败");
        orderPayFinish();
    }

    @SubscribeEBus(receiveKey = "ebus_wechat_pay_other_callback")
    public void orderPayOtherCallback() {
        orderPayFinish();
    }

    /**
     * Shared by all three payment outcomes: it closes the dialog and asks the account list to
     * refetch.
     */
    private void orderPayFinish() {
        dismissProgressDialog();
        EBus.getInstance().post("ebus_wechat_pay_account_refresh");
    }
}
