/*
 * Shows one coupon order, loaded by the id passed in the launching intent, and lets the user pay
 * for it or cancel it. On create, init builds the layout, reads the extras, binds the views and
 * then sends the first detail request. A successful response is stored in orderDetailInfo and
 * drawn by updateView. The pay button, the merchant link and the coupon parameters all read that
 * stored order. Event bus subscriptions handle payment results, external requests to start
 * payment, and silent refreshes. autoFinish closes the page and, when it was opened with a pay_now
 * extra, hands a result bundle back to the caller.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.PlugAccessType;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.coupon.OrderDetail;
import com.zenneto.netdata.beans.coupon.OrderDetailResponse;
import com.zenneto.netdata.service.CouponService;
import com.zenneto.ui.R;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.OrderDetailItem;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.Utility;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.logs.Logger;

import java.math.BigDecimal;

public class OrderDetailActivity extends BaseOrderDetailActivity {

    /**
     * One service instance serves the detail request, the silent refresh and the cancel request.
     */
    private CouponService       service = new CouponService();

    protected ImageView         tipImage;
    protected TextView          tvError;
    protected Button            reload;
    protected ImageView         errorImage;
    protected View              errorTip;

    protected ImageView         progressImage;
    protected TextView          progressTip;
    protected FrameLayout       lyPrgoress;

    /**
     * Stays null until a response with state 1 and a non-null result arrives; only
     * getPageEventArgs and toPaySuccessWeb check it for null before reading it.
     */
    private OrderDetail         orderDetailInfo;
    /**
     * Read from the "OrderId" extra and 0 when there are no extras; it is sent with every request
     * and posted with each status event.
     */
    private long                orderId;
    /**
     * Set whenever the "pay_now" key is present, whatever its value; it decides whether back asks
     * to cancel and whether autoFinish returns a result.
     */
    private boolean             isFromBuyPage;
    /**
     * Value of the "pay_now" extra, false when absent; on first load it triggers payment for an
     * order in status 1 and is echoed in the result bundle.
     */
    private boolean             isPayNow;
    /**
     * Compared with the id carried by pay-success events in orderPaySuccessCallback.
     */
    private String              prepayId;

    private SimpleImageView     avatarIv;
    private TextView            nameTv;
    private TextView            moneyTv;
    private OrderDetailItem     statusTv, paymentTv, orderTimeTv, orderIdTv;
    private LinearLayout        paymentLl;
    private Button              cancelBtn, payBtn;

    private LinearLayout        couponLl, redPacketLl;
    private TextView            couponDiscountTv, readPacketAmountTv;
    private TextView            couponDesTv, readPacketNameTv, readPacketDesTv;
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Order matters here: the layout must exist before initView looks up views, and initParams
     * must set orderId before the request is sent.
     */
    private void init() {
        buildCommonLayout();
        initParams();
        initView();
        requestOrderDetail(true);
    }

    private void initView() {
        initBaseView();
        initProgressView();

        avatarIv = (SimpleImageView) findViewById(R.id.avatarIv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        moneyTv = (TextView) findViewById(R.id.moneyTv);
        statusTv = (OrderDetailItem) findViewById(R.id.statusTv);

        paymentLl = (LinearLayout) findViewById(R.id.paymentLl);
        paymentTv = (OrderDetailItem) findViewById(R.id.paymentTv);
        couponLl = (LinearLayout) findViewById(R.id.couponLl);
        couponDiscountTv = (TextView) findViewById(R.id.couponDiscountTv);
        couponDesTv = (TextView) findViewById(R.id.couponDesTv);
        redPacketLl = (LinearLayout) findViewById(R.id.redPacketLl);
        readPacketAmountTv = (TextView) findViewById(R.id.readPacketAmountTv);
        readPacketNameTv = (TextView) findViewById(R.id.readPacketNameTv);
        readPacketDesTv = (TextView) findViewById(R.id.readPacketDesTv);
        orderTimeTv = (OrderDetailItem) findViewById(R.id.orderTimeTv);
        orderIdTv = (OrderDetailItem) findViewById(R.id.orderIdTv);

        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        payBtn = (Button) findViewById(R.id.payBtn);
    }

    /**
     * Example: extras {OrderId=42, pay_now=false} give orderId 42, isFromBuyPage true and isPayNow
     * false; extras without pay_now leave both flags false.
     */
    private void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getLong("OrderId");
            if (extras.containsKey("pay_now")) {
                isFromBuyPage = true;
            }

            isPayNow = extras.getBoolean("pay_now");
        }
    }

    private void buildCommonLayout() {
        int layout = R.layout.activity_order_detail;
        int stringId = R.string.order_detail_title;
        buildCommonLayout(layout, stringId);
    }

    /**
     * isFirstLoad is passed to the service as a trailing argument and comes back to the callback
     * as params[0]. When true, the progress view is shown first and a failure shows the error
     * view. When false, a failure is silent, and a success broadcasts the new status.
     */
    private void requestOrderDetail(final boolean isFirstLoad) {
        if (isFirstLoad) {
            showProgressView();
        }
        OnSuccessfulListener<OrderDetailResponse> l = new OnSuccessfulListener<OrderDetailResponse>() {

            @Override
            public void onSuccessful(OrderDetailResponse result, DataType dataType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                // The cast depends on the service echoing the boolean given to requestOrderDetail
                // as the first callback parameter.
                boolean isFirstLoad = (Boolean) params[0];
                // Only state 1 with a non-null result counts as success; anything else shows the
                // error view on first load and is ignored on later loads.
                if (result.getState() == 1 && result.getResult() != null) {
                    orderDetailInfo = result.getResult();
                    showOrderDetailView();
                    updateView(result.getResult());
                    // Later loads post the status with the order id so list pages can update their
                    // row. Status 2 is the value posted after payment succeeds and 3 the value
                    // posted after a cancel; either one closes this page without closing the
                    // previous one.
                    if (!isFirstLoad) {
                        int statusValue = result.getResult().getStatus();
                        EBus.getInstance().post("ebus_update_pay_order_status", statusValue, orderId);
                        if (statusValue == 2 || statusValue == 3) {
                            autoFinish(false);
                        }
                    } else if (getBooleanBundle("isEvokePay") || (isPayNow && orderDetailInfo.getStatus() == 1)) {
                        onOrderPayClick(null);
                    }
                } else if (isFirstLoad) {
                    showErrorTipView();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                boolean isFirstLoad = (Boolean) params[0];
                if (isFirstLoad) {
                    showErrorTipView();
                }
            }
        };

        service.requestOrderDetail(orderId, l, isFirstLoad);
    }

    /**
     * Fills every row from one order. The merchant and order-id rows get tags holding the merchant
     * user id and the consume log id, for whatever handler reads those tags.
     */
    private void updateView(final OrderDetail orderDetail) {
        displayAvatar(avatarIv, orderDetail.getBusinessImg());
        findViewById(R.id.merchantLl).setTag(Long.valueOf(orderDetail.getMerchantUserId()));
        nameTv.setText(orderDetail.getMerchantUserName());
        if (orderDetail.getPayAccount() != null) {
            moneyTv.setText(orderDetail.getPayAccount().toString());
        }
        // Status 1 is the only status that shows the pay bar (payLl); every other status hides it.
        if (orderDetail.getStatus() == 1) {
            statusTv.setTextColor(R.color.red);
            findViewById(R.id.payLl).setVisibility(View.VISIBLE);
        } else {
            statusTv.setTextColor(R.color._222);
            findViewById(R.id.payLl).setVisibility(View.GONE);
        }
        statusTv.setText(orderDetail.getStatusName());

        // The payment row is shown only for status 2, and its text is set only when the pay type
        // is 0.
        if (orderDetail.getStatus() == 2) {
            paymentLl.setVisibility(View.VISIBLE);
            if (orderDetail.getPayType() == 0) {
                paymentTv.setText(R.string.order_detail_pay_type_wechat);
            }
        }

        // The coupon row appears only when both the grant id is positive and the grant log is
        // present; the red-packet block below uses the same rule.
        if (orderDetail.getTicketGrantId() > 0 && orderDetail.getTicketGrandLog() != null) {
            couponLl.setVisibility(View.VISIBLE);
            couponDiscountTv.setText(orderDetail.getTicketGrandLog().getDiscount() + "折券");
            couponDesTv.setText(orderDetail.getTicketGrandLog().getTicketDesc());
        }

        if (orderDetail.getPacketGrantId() > 0 && orderDetail.getPacketGrandLog() != null) {
            redPacketLl.setVisibility(View.VISIBLE);
            // The deduction amount is shown with a currency sign prefix.
            readPacketAmountTv.setText("¥" + orderDetail.getPacketGrandLog().getDeductionAmount());
            readPacketNameTv.setText(orderDetail.getPacketGrandLog().getGoodsName());
            readPacketDesTv.setText(orderDetail.getPacketGrandLog().getPacketDesc());
        }

        orderTimeTv.setText(orderDetail.getGmtCreate());
        orderIdTv.setText(String.valueOf(orderDetail.getOrderNo()));
        // The order-id row's tag is the consume log id as a String, not the order number shown in
        // the text.
        findViewById(R.id.orderIdLl).setTag(String.valueOf(orderDetail.getConsumeLogId()));
    }

    @Override
    protected void reload() {
        requestOrderDetail(true);
    }

    @Override
    protected void toPersonalInfoActivity(long myUserId) {
        // Ignores myUserId and opens the merchant's business URL through IdentifyUrl, so it needs
        // orderDetailInfo loaded.
        new IdentifyUrl(this).identify(orderDetailInfo.getBusinessUrl());
    }

    public void onOrderCancelClick(View view) {
        showCancelOrderDialog(false);
        AliLogHelper.getInstance().customEvent(getLogPageName(), EventNames.Cancel.name(), getPageEventArgs());
    }

    /**
     * isBackClick is passed through to cancelOrder, where it decides whether a failed or rejected
     * cancel also asks the caller to close its page.
     */
    private void showCancelOrderDialog(final boolean isBackClick) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.order_detail_cancel_order_tip);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder(isBackClick);
                // The refresh event is posted as soon as the cancel request is sent, before any
                // server reply.
                EBus.getInstance().post("ch_bus_refresh_consumer_order");
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void cancelOrder(final boolean isBackClick) {
        // A progress dialog that is still showing means a cancel is already in flight, so a second
        // tap sends nothing.
        if (Utility.customDialogIsShowing(customProgressDialog)) {
            return;
        }
        showProgressDialog();
        OnSuccessfulListener<BaseBean> l = new OnSuccessfulListener<BaseBean>() {

            @Override
            public void onSuccessful(BaseBean result, DataType dataType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissProgressDialog();
                showToast(result.getMessage());
                int state = result.getState();
                // States 1 and 1006 post status 3 (cancelled) and finish. State 1001 marks the
                // order as paid and posts status 2. Any other state just finishes, asking the
                // caller to close only when the cancel came from back.
                if (state == 1 || state == 1006) {
                    EBus.getInstance().post("ebus_update_pay_order_status", 3, orderId);
                    autoFinish(false);
                } else if (state == 1001) {
                    updatePaySuccess();
                    autoFinish(false);
                } else {
                    if (isBackClick) {
                        autoFinish(true);
                    } else {
                        autoFinish(false);
                    }
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                dismissProgressDialog();
                showToast(R.string.network_error_desert_tip);
                // After a network error, a cancel started from back finishes with the close flag;
                // one started from the cancel button leaves the page open.
                if (isBackClick) {
                    autoFinish(true);
                }
                
            }
        };

        service.cancelOrder(orderId, l);
    }

    /**
     * Marks the order as paid locally, without fetching it again, and broadcasts status 2 for the
     * order.
     */
    private void updatePaySuccess() {
        statusTv.setTextColor(R.color._222);
        statusTv.setText(R.string.order_pay_status_complete);
        EBus.getInstance().post("ebus_update_pay_order_status", 2, orderId);
    }

    public void onOrderPayClick(View view) {

        AliLogHelper.getInstance().customEvent(getLogPageName(), EventNames.Pay.name(), getPageEventArgs());
        // Passes the pay id, order id and order number to PayOrderActivity, so orderDetailInfo
        // must already be loaded.
        RedirectUtils.startActivity(
                this,
                PayOrderActivity.class,
                new MapEntryItem("PayOrderId", LongUtils.valueOf(orderDetailInfo.getPayId())),
                new MapEntryItem("OrderId", Long.valueOf(orderDetailInfo.getOrderId())),
                new MapEntryItem("OrderNo", orderDetailInfo.getOrderNo()));
    }

    /**
     * The dialog is created once and reused; any exception from creating or showing it is logged
     * rather than thrown.
     */
    private void showProgressDialog() {
        try {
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

    /**
     * Accepts an empty id or one equal to prepayId. It then marks the order paid, opens the
     * success page and finishes with the close flag set.
     */
    @SubscribeEBus(receiveKey = "ebus_wechat_pay_success")
    public void orderPaySuccessCallback(String prepayId) {
        if (TextUtils.isEmpty(prepayId) || TextUtils.equals(prepayId, this.prepayId)) {
            updatePaySuccess();
            toPaySuccessWeb();
            autoFinish(true);
        }
    }

    private void toPaySuccessWeb() {
        if (orderDetailInfo != null) {
            BigDecimal consume = orderDetailInfo.getOriginalAccount();
            // Discount is the original amount minus the paid amount: original 100.00 and paid
            // 85.00 give 15.00, and a null paid amount gives 0. The consumeLogId parameter carries
            // orderId.
            BigDecimal discount = orderDetailInfo.getPayAccount() != null ? consume.subtract(orderDetailInfo.getPayAccount()) : BigDecimal.ZERO;
            ActivityJump.startWebViewActivity(this, HttpURLConfig.getInstance().getGWebUrl() + "/coupon_system/pay_success?consume=" + consume + "&discount=" + discount + "&consumeLogId=" + orderId);
        } else {
            showToast("支付成功");
        }
    }

    /**
     * A failed payment only shows a toast; the order stays as loaded.
     */
    @SubscribeEBus(receiveKey = "ebus_wechat_pay_failed")
    public void orderPayFailedCallback(String s) {
        showToast("支付失败");
    }

    /**
     * Opens a local page of the integral shop plug-in for the red packet. It returns early if the
     * plug-in gives no URL, and the goods name is URI-encoded before being appended.
     */
    public void toReadPacketActivity(View view) {
        String url = BundleUtils.getInstance(BundleConstant.KEY_INTEGRAL_SHOP).getPlugUrl("itemDetail.html", PlugAccessType.local);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ActivityJump.startWebViewLocalActivity(this, url + "?id=" + orderDetailInfo.getPacketGrantId() + "&goodsName=" + Uri.encode(orderDetailInfo.getPacketGrandLog().getGoodsName()), null);
    }

    private void displayAvatar(SimpleImageView avatarIv, String avatarUrl) {
        // my_icon_avatar is the placeholder used while the merchant image loads or when it fails.
        ImageOptions options = cloudImageLoader.getListImageOption(R.drawable.my_icon_avatar);
        cloudImageLoader.displayImage(avatarUrl, avatarIv, options);
    }

    @Override
    protected String getLogPageName() {
        return "OrderDetail";
    }

    @Override
    protected String getCouponParams() {
        // Builds the coupon query from the merchant name and the ticket grant id of the loaded
        // order.
        return "MerchantUserName=" + orderDetailInfo.getMerchantUserName() + "&GrantId=" + orderDetailInfo.getTicketGrantId();
    }

    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    /**
     * The hardware back key goes through onBackClick, so it follows the same cancel-confirmation
     * rule as the toolbar back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When opened with pay_now, back asks whether to cancel the order instead of leaving; the back
     * event is logged on both paths.
     */
    @Override
    protected void onBackClick() {
        if (isFromBuyPage) {
            showCancelOrderDialog(true);
        } else {
            super.onBackClick();
        }

        AliLogHelper.getInstance().customEvent(getLogPageName(), EventNames.Back.name(), getPageEventArgs());
    }

    /**
     * Only callers that passed pay_now get a result. Example: closeActivity true with isPayNow
     * false returns {pay_now=false, is_close_pre_activity=true} under
     * "order_detail_callback_info". Any other caller only sees this page finish.
     */
    private void autoFinish(boolean closeActivity) {
        if (isFromBuyPage) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle(2);
            bundle.putBoolean("pay_now", isPayNow);
            //true 关闭页面
            bundle.putBoolean("is_close_pre_activity", closeActivity);
            intent.putExtra("order_detail_callback_info", bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Lets another screen start payment for this order through the event bus; it needs
     * orderDetailInfo loaded.
     */
    @SubscribeEBus(receiveKey = "ch_bus_evoke_pay")
    public void onEventOvokePay() {
        onOrderPayClick(null);
    }

    /**
     * OrderId is always logged; order number, total, shop name and shop id are added only after a
     * detail load has succeeded.
     */
    @Override
    protected AliLogParams getPageEventArgs() {
        AliLogParams params = new AliLogParams();
        params.put("OrderId", orderId);
        if (orderDetailInfo != null) {
            params.put("OrderNo", orderDetailInfo.getOrderNo());
            params.put("OrderTotal", String.valueOf(orderDetailInfo.getPayAccount()));
            params.put("ShopName", orderDetailInfo.getMerchantUserName());
            params.put("ShopId", orderDetailInfo.getMerchantUserId());
        }
        return params;

    }

    /**
     * A silent refresh: no progress or error view, no status broadcast, and no isFirstLoad
     * argument passed to the service.
     */
    @SubscribeEBus(receiveKey = "ch_refresh_order_detail")
    public void refreshOrderDetail() {
        OnSuccessfulListener<OrderDetailResponse> l = new OnSuccessfulListener<OrderDetailResponse>() {

            @Override
            public void onSuccessful(OrderDetailResponse result, DataType dataType, Object... params) {
                if (isActivityDestroy()) {
                    return;
                }
                if (result.getState() == 1 && result.getResult() != null) {
                    orderDetailInfo = result.getResult();
                    updateView(result.getResult());
                }
            }
        };

        service.requestOrderDetail(orderId, l);
    }
}
