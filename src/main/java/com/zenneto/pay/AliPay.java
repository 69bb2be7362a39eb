/*
 * Runs an Alipay payment from a JSON order string and reacts to the outcome. pay parses the JSON
 * into the order info plus success and failure page URLs, keeps the activity, then calls
 * PayTask.payV2 on an executor thread. The result map comes back through mHandler, which opens a
 * web page or shows a toast according to resultStatus. The singleton's fields hold the values from
 * the latest pay call and are read when its result arrives.
 */
package com.zenneto.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.toasty.ToastUtils;
import com.cloud.utils.ChExecutorService;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 支付宝SDK
 */
public class AliPay {

    private static AliPay aliPay;
    private Activity activity;
    private String paySuccessUrl, payFailUrl;

    public static AliPay getInstance() {
        if (aliPay == null) {
            aliPay = new AliPay();
        }
        return aliPay;
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AliPay, so the
     * first getInstance call must happen on a thread with a Looper; results are delivered on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    if (activity == null) {
                        return;
                    }

                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!TextUtils.isEmpty(paySuccessUrl)) {
                            ActivityJump.startWebViewActivity(activity, paySuccessUrl);
                        }
                    } else {
                        // 该笔订单真实的支付结果，
                        // 需要依赖服务端的异步通知。

                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            if (TextUtils.equals(resultStatus, "4000")) {
                                if (!TextUtils.isEmpty(payFailUrl)) {
                                    ActivityJump.startWebViewActivity(activity, payFailUrl);
                                }
                            } else if (TextUtils.equals(resultStatus, "6002")) {
                                ToastUtils.show("网络连接出错");
                            }
                        }
                    }


                    break;
                }
                default:
                    break;
            }
        }
    };

    public void pay(final Activity activity, String info) {
        // A null order string, from bad JSON or missing order info, ends the call before the
        // activity is stored or the task is submitted.
        final String orderInfo = getPayInfoString(info);
        if (orderInfo == null) {
            return;
        }
        this.activity = activity;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment ends, which is why it runs on the executor rather
                // than on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        ChExecutorService.getInstance().submit(payRunnable);
    }


    /**
     * Returns null when Gson throws or yields null; otherwise it stores the success and failure
     * URLs as a side effect, even when the order info itself is null.
     */
    private String getPayInfoString(String info) {
        String payInfo = null;
        AliPayInfo aliPayInfo;
        try {
            aliPayInfo = new Gson().fromJson(info, AliPayInfo.class);
            if (aliPayInfo == null) {
                return null;
            }
        } catch (Exception e) {
            return payInfo;
        }

        payInfo = aliPayInfo.getOrder_info();
        paySuccessUrl = aliPayInfo.getNotifyUrl();
        payFailUrl = aliPayInfo.getFailUrl();
        return payInfo;
    }


}
