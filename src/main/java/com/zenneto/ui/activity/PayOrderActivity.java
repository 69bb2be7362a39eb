/*
 * Runs the checkout screen for a pay order. It lists the available payment channels, counts down
 * to expiry, and hands payment to Alipay or WeChat. Every order-channel query goes through one
 * observer, and a request type travels in the result extras. DEFAULT fills the channel list, PAYED
 * re-checks status after returning from a payment app, and TIME_UP re-checks once the countdown
 * ends. Paying requests channel pay info and then calls the payment SDK. The next onResume
 * re-queries the order and either finishes with the callback page or shows the closed dialog.
 * Status changes are posted on the event bus as 2 for paid and 3 for closed or cancelled.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenneto.enums.PayStatus;
import com.zenneto.enums.PayType;
import com.zenneto.event.OnDefaultEmptyViewPartsListener;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.coupon.ChannelPayInfo;
import com.zenneto.netdata.beans.coupon.OrderChannelResponse;
import com.zenneto.netdata.beans.coupon.OrderChannelResult;
import com.zenneto.netdata.beans.coupon.PayChannelBean;
import com.zenneto.netdata.beans.coupon.PayOrderBean;
import com.zenneto.pay.AliPay;
import com.zenneto.pay.AliPayInfo;
import com.zenneto.pay.WXPay;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.PayChannelAdapter;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityPayOrderBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.zenneto.viewModels.PayOrderViewModel;
import com.zenneto.widgets.DefaultEmptyViewParts;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.objects.CountdownExecutor;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ApplicationUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.toasty.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public class PayOrderActivity extends BaseFragmentActivity implements OnThemeViewClickListener, OnDefaultEmptyViewPartsListener{

    private ActivityPayOrderBinding binding;
    private DefaultEmptyViewParts emptyViewParts = new DefaultEmptyViewParts();
    private PayOrderViewModel viewModel;
    /**
     * Holds the channels shown by the adapter. Selection lives in each bean's flag, and at most
     * one flag is set by the code here.
     */
    private List<PayChannelBean> dataList = new LinkedList<>();
    private long orderId;
    private long payOrderId;
    private boolean cancelOnBack;
    private PayOrderBean orderBean;
    /**
     * Set once a payment starts and never cleared, so every later resume re-queries the order
     * status.
     */
    private boolean isPayCalled;
    private CustomProgressDialog customProgressDialog;
    private MyAlertDialog closedDialog;
    private MyAlertDialog completeDialog;
    private String orderType;

    /**
     * Sent as the request extra and read back from extras[0] in channelCall, so one observer can
     * tell the three query purposes apart.
     */
    private final int PAY_CHANNEL_REQUEST_TYPE_DEFAULT = 0;
    private final int PAY_CHANNEL_REQUEST_TYPE_PAYED = 1;
    private final int PAY_CHANNEL_REQUEST_TYPE_TIME_UP = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_pay_order);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown so it does not fire a TIME_UP query after the activity is gone.
        if (countdownExecutor != null) {
            countdownExecutor.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from a payment app resumes this screen. The order is re-checked to see whether
        // payment went through.
        if (isPayCalled) {
            viewModel.requestOrderChannel(payOrderId, PAY_CHANNEL_REQUEST_TYPE_PAYED).observe(this, channelCall);
        }
    }

    private void init() {
        // Reads the bundle keys as given. A missing OrderType leaves the default title, because
        // isFromBusinessEffect treats an empty type as false.
        orderId = getLongBundle("OrderId");
        payOrderId = getLongBundle("PayOrderId");
        cancelOnBack = getBooleanBundle("CancelOnBack");
        orderType = getStringBundle("OrderType");
        if(isFromBusinessEffect()) {
            binding.headTtv.setTitle(getResources().getString(R.string.effect_buy_business));
        }
        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), PayOrderViewModel.class);
        emptyViewParts.bindParts(binding.containerFlv, this);
        // 12: data-binding variable id of the item layout
        PayChannelAdapter adapter = new PayChannelAdapter(this, dataList, R.layout.item_pay_channel, 12);
        binding.listRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.listRv.setAdapter(adapter);

        load();
    }

    @Override
    public void onThemeViewClick(View view, int index, ActionType actionType, String actionData) {
        if (actionType == ActionType.leftView) {
            // With cancelOnBack, leaving asks whether to cancel the order. Otherwise the screen
            // just finishes.
            if (cancelOnBack) {
                showQuitDialog();
            } else {
                finishActivity();
            }
            AliLogHelper.getInstance().customEvent(getLogPageName(), EventNames.Back.name(), getPageEventArgs());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back key press is logged. The key is consumed only when the quit dialog takes
            // over.
            AliLogHelper.getInstance().customEvent(getLogPageName(), EventNames.Back.name(), getPageEventArgs());
            if (cancelOnBack) {
                showQuitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void load() {
        emptyViewParts.showLoading(getResources().getText(R.string.loading).toString());
        viewModel.requestOrderChannel(payOrderId, PAY_CHANNEL_REQUEST_TYPE_DEFAULT).observe(this, channelCall);
    }

    @Override
    public void onReloadCall(View view) {
        // Unlike load, a reload does not show the loading view first.
        viewModel.requestOrderChannel(payOrderId, PAY_CHANNEL_REQUEST_TYPE_DEFAULT).observe(this, channelCall);
    }

    private Observer<DataResult<OrderChannelResponse>> channelCall = new Observer<DataResult<OrderChannelResponse>>() {
        @Override
        public void onChanged(DataResult<OrderChannelResponse> result) {
            RequestState requestState = result.getRequestState();
            // The request type comes back as the first extra, so the same observer can branch per
            // purpose.
            int requestType = (int) result.getExtras()[0];
            if (requestState == RequestState.Success) {
                OrderChannelResponse response = result.getPreset();
                if (response.getState() != 1) {
                    requestOrderChannelOnError(requestType);
                } else {
                    requestOrderChannelOnSuccess(response.getResult(), requestType);
                }
            } else if (requestState == RequestState.Error) {
                requestOrderChannelOnError(requestType);
            }
        }
    };

    private void requestOrderChannelOnSuccess(OrderChannelResult result, int requestType) {
        orderBean = result.getPayOrder();

        // Status re-checks never rebuild the list. A paid order from a return trip finishes
        // directly, while a paid order found at time-up first shows the complete dialog. A closed
        // order shows the closed dialog in both cases.
        if (requestType == PAY_CHANNEL_REQUEST_TYPE_PAYED || requestType == PAY_CHANNEL_REQUEST_TYPE_TIME_UP) {
            if (orderBean.getStatus().equals(PayStatus.payed.name())) {
                if (requestType == PAY_CHANNEL_REQUEST_TYPE_PAYED) {
                    paySuccess();
                } else {
                    showCompleteDialog();
                }
            } else if (orderBean.getStatus().equals(PayStatus.closed.name())) {
                showClosedDialog();
            }
            // The pay-return event is logged after every PAYED query, whatever status the order
            // has.
            if (requestType == PAY_CHANNEL_REQUEST_TYPE_PAYED) {
                aliLogPayReturn();
            }
        } else {
            for (PayChannelBean item : result.getPayChannel()) {
                if (item.getPayType().equals(PayType.wechat.name())) {
                    if (ApplicationUtils.checkApplicationInstalled(this, "weixin://")) {
                        dataList.add(item);
                    }
                } else {
                    dataList.add(item);
                }
            }
            if (dataList.size() > 0) {
                // The first channel is pre-selected, so a pay tap works without the user choosing.
                dataList.get(0).setSelected(true);
            }
            binding.listRv.getAdapter().notifyDataSetChanged();
            emptyViewParts.hide();
            updateView(result.getPayOrder());

            // With exactly one channel it is already selected, so payment starts at once with a
            // null view.
            if (dataList.size() == 1) {
                onPayClick(null);
            }
        }
    }

    private void requestOrderChannelOnError(int requestType) {
        // Background re-checks fail silently. Only the initial or reload query shows the error
        // view with a reload button.
        if (requestType == PAY_CHANNEL_REQUEST_TYPE_PAYED || requestType == PAY_CHANNEL_REQUEST_TYPE_TIME_UP) {
            return;
        }
        emptyViewParts.setReloadViewVisibility(View.VISIBLE);
        emptyViewParts.show(R.string.error_tip_network_error);
    }

    public void onPayClick(View view) {
        aliLogSubmit();
        // Status is checked against the last loaded order before any request, so a closed or paid
        // order never reaches the SDK.
        if (orderBean.getStatus().equals(PayStatus.closed.name())) {
            showClosedDialog();
            return;
        }
        if (orderBean.getStatus().equals(PayStatus.payed.name())) {
            showCompleteDialog();
            return;
        }

        PayChannelBean channelBean = getSelectedChannel();
        // Only a bean with its selected flag set goes on. getSelectedChannel returns a fresh bean
        // when none in the list is selected.
        if (!channelBean.getIsSelected()) {
           return;
        }
        // The flag and the progress dialog are set before the request. The pay button stays
        // disabled until payInfoCall sees the request complete.
        isPayCalled = true;
        showProgressDialog();
        viewModel.requestChannelPayInfo(payOrderId, channelBean.getPayType()).observe(this, payInfoCall);
        binding.payBtn.setEnabled(false);
    }

    private Observer<DataResult<ChannelPayInfo>> payInfoCall = new Observer<DataResult<ChannelPayInfo>>() {
        @Override
        public void onChanged(DataResult<ChannelPayInfo> result) {
            RequestState requestState = result.getRequestState();
            if (requestState == RequestState.Success) {
                ChannelPayInfo payInfo = result.getPreset();
                // Two state codes are handled before the generic check. 1011001 is treated as
                // closed and 1011000 as already paid. Any other non-1 state shows the server
                // message.
                if (payInfo.getState() == 1011001) {
                    showClosedDialog();
                } else if (payInfo.getState() == 1011000) {
                    showCompleteDialog();
                } else if (payInfo.getState() != 1) {
                    ToastUtils.show(payInfo.getMessage());
                } else {
                    // The pay type sent with the request comes back as the first extra and picks
                    // the SDK.
                    String payway = (String) result.getExtras()[0];
                    if (payway.equals(PayType.alipay.name())) {
                        AliPayInfo aliPayInfo = new AliPayInfo();
                        // For Alipay, the server result is wrapped as order_info and serialised to
                        // JSON. For WeChat, the raw result is passed as is.
                        aliPayInfo.setOrder_info(result.getPreset().getResult());
                        String payInfoStr = JsonUtils.toJson(aliPayInfo);
                        AliPay.getInstance().pay(PayOrderActivity.this, payInfoStr);
                    } else if (payway.equals(PayType.wechat.name())) {
                        WXPay.getInstance().pay(PayOrderActivity.this, payInfo.getResult(), false);
                    }
                }
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            } else if (requestState == RequestState.Completed) {
                dismissProgressDialog();
                binding.payBtn.setEnabled(true);
            }
        }
    };

    private void updateView(PayOrderBean bean) {
        // The amount is divided by 100 before formatting, so 1999 becomes 19.99.
        binding.amountTv.setText(StringUtils.getMoneyDecimal(bean.getTotalAmount() / 100f));
        binding.merchantNameTv.setText(bean.getMerchantName());
        binding.productNameTv.setText(bean.getSubject());
        setTime(bean.getExpireTimeSeconds());
    }

    private CountdownExecutor countdownExecutor = new CountdownExecutor() {

        @Override
        protected void onUiDoingExecutor(long remaining, Object obj) {
            binding.timeTv.setText("支付剩余时间: " + viewModel.getTimeFormat(remaining));
        }

        @Override
        protected void onPostExecutor(Object obj) {
            binding.timeTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The time-up query runs 1.5 seconds after the countdown ends.
                    viewModel.requestOrderChannel(payOrderId, PAY_CHANNEL_REQUEST_TYPE_TIME_UP).observe(PayOrderActivity.this, channelCall);
                }
            }, 1500);
        }

        @Override
        protected void onPerExecutor(long remaining, Object obj) {

        }
    };

    private void setTime(long expireTimeSeconds) {
        binding.timeTv.setText("支付剩余时间: " + viewModel.getTimeFormat(expireTimeSeconds));
        // A remaining time of zero or less shows the closed dialog straight away instead of
        // starting the countdown.
        if (expireTimeSeconds > 0) {
            countdownExecutor.setCountdownTotalTime(expireTimeSeconds);
            countdownExecutor.start();
        } else {
            showClosedDialog();
        }
    }

    @SubscribeEBus(receiveKey = "ch_pay_channel_click")
    public void payChannelOnClick(PayChannelBean clickBean) {
        // Clears every other flag so exactly one channel, the tapped bean, stays selected.
        for (PayChannelBean item : dataList) {
            item.setSelected(false);
        }
        clickBean.setSelected(true);
        binding.listRv.getAdapter().notifyDataSetChanged();
    }

    private void showQuitDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.pay_order_quit_confirm);
        builder.setNegativeButton(R.string.pay_order_quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder();
            }
        });
        builder.setPositiveButton(R.string.pay_order_quit_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showClosedDialog() {
        // The dialog is built once and reused. The isShowing check stops repeated triggers, such
        // as time-up plus a pay attempt, from reposting the closed status and refresh events.
        if (closedDialog == null) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setMessage(R.string.pay_order_closed);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finishActivity();
                }
            });
            // It cannot be dismissed by touching outside, so OK, which finishes the screen, is the
            // way out.
            builder.setCancelableOnTouchOutside(false);
            closedDialog = builder.create();
        }
        if (closedDialog.isShowing()) {
            return;
        }
        closedDialog.show();
        EBus.getInstance().post("ebus_update_pay_order_status", 3, orderId);
        EBus.getInstance().post("ch_bus_refresh_consumer_order");
    }

    private void showCompleteDialog() {
        if (completeDialog == null) {
            MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
            builder.setMessage(R.string.pay_order_complete);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    paySuccess();
                }
            });
            // Touching outside closes this dialog without calling paySuccess, so the screen stays
            // open. Only OK continues.
            builder.setCancelableOnTouchOutside(true);
            completeDialog = builder.create();
        }
        if (completeDialog.isShowing()) {
            return;
        }
        completeDialog.show();
        EBus.getInstance().post("ebus_update_pay_order_status", 2, orderId);
    }

    private void paySuccess() {
        EBus.getInstance().post("ebus_update_pay_order_status", 2, orderId);
        // Effect orders just finish. Other orders open the callback page built from the order and
        // the pay_params bundle value.
        if(!isFromBusinessEffect()) {
            String url = viewModel.getPayCallBackUrl(orderBean, getStringBundle("pay_params"));
            ActivityJump.startWebViewActivity(PayOrderActivity.this, url);
        }
        finishActivity();

    }

    @Override
    protected String getLogPageName() {
        return "CheckOut";
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams args = new AliLogParams();
        args.put("OrderId", orderId);
        args.put("PayOrderNo", payOrderId);
        // Before the first successful load, orderBean is null, so only the ids are logged.
        if (orderBean != null) {
            args.put("OrderTotal", orderBean.getTotalAmount() / 100f);
            args.put("Commodity", orderBean.getSubject());
            args.put("ShopName", orderBean.getMerchantName());
        }
        return args;
    }

    private void aliLogPayReturn() {
        AliLogParams args = new AliLogParams();
        args.put("OrderId", orderId);
        args.put("PayOrderNo", payOrderId);
        if (orderBean != null) {
            args.put("OrderTotal", orderBean.getTotalAmount() / 100f);
            args.put("Return", orderBean.getStatus());
        }
        PayChannelBean channelBean = getSelectedChannel();
        // Only alipay and wechat pay types, in any case, add a Channel value. Others log without
        // it.
        if (channelBean.getPayType().equalsIgnoreCase("alipay"))
            args.put("Channel", "Alipay");
        else if (channelBean.getPayType().equalsIgnoreCase("wechat"))
            args.put("Channel", "WeChatPay");
        AliLogHelper.getInstance().customEvent("App", EventNames.PayReturn.name(), args);
    }

    private void aliLogSubmit() {
        AliLogParams params = getPageEventArgs();
        PayChannelBean channelBean = getSelectedChannel();
        if (channelBean.getPayType().equalsIgnoreCase("alipay"))
            params.put("Channel", "Alipay");
        else if (channelBean.getPayType().equalsIgnoreCase("wechat"))
            params.put("Channel", "WeChatPay");
        AliLogHelper.getInstance().customEvent(getLogPageName(), EventNames.Submit.name(), params);
    }

    public PayChannelBean getSelectedChannel() {
        for (PayChannelBean bean : dataList) {
            if (bean.getIsSelected()) {
                return bean;
            }
        }
        // Never returns null, so callers can read the result without a check.
        return new PayChannelBean();
    }

    private void showProgressDialog() {
        try {
            // The dialog is created once and reused. Errors from showing or dismissing it are
            // logged instead of thrown.
            if (customProgressDialog == null) {
                customProgressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
            }
            customProgressDialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void dismissProgressDialog() {
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void finishActivity() {
        // Every exit through here first asks the order detail view to refresh.
        EBus.getInstance().post("ch_refresh_order_detail");
        RedirectUtils.finishActivity(this);
    }

    private void cancelOrder() {
        // A showing progress dialog means a request is running, so a second cancel tap is ignored.
        if (Utility.customDialogIsShowing(customProgressDialog)) {
            return;
        }
        showProgressDialog();
        viewModel.cancel(orderId).observe(this, cancelCall);
    }

    private Observer<DataResult<BaseBean>> cancelCall = new Observer<DataResult<BaseBean>>() {
        @Override
        public void onChanged(DataResult<BaseBean> result) {
            RequestState requestState = result.getRequestState();
            if (requestState == RequestState.Success) {
                BaseBean response = result.getPreset();
                showToast(response.getMessage());
                int state = response.getState();
                // States 1 and 1006 are posted as closed, with a refresh of the consumer order
                // list. 1001 is posted as paid. Every successful response finishes the screen.
                if (state == 1 || state == 1006) {
                    EBus.getInstance().post("ebus_update_pay_order_status", 3, orderId);
                    EBus.getInstance().post("ch_bus_refresh_consumer_order");
                } else if (state == 1001) {
                    EBus.getInstance().post("ebus_update_pay_order_status", 2, orderId);
                }
                finishActivity();
            } else if (requestState == RequestState.Error) {
                // A network error shows a toast and keeps the screen open, so the user can retry.
                showToast(R.string.network_error_desert_tip);
            } else if (requestState == RequestState.Completed) {
                dismissProgressDialog();
            }
        }
    };

    /**
     * 订单类型是否为 effect
     */
    private boolean isFromBusinessEffect() {
        // A null or empty order type counts as not effect. Only the exact string effect matches.
        if(TextUtils.isEmpty(orderType))
            return false;
        else {
            return orderType.equals("effect");
        }
    }
}
