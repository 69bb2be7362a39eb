/*
 * Shows one business order's details. The order id comes from the launching intent, the detail is
 * fetched through CouponService, and a good response fills the customer header, coupon block,
 * payment breakdown, fees, income split and order metadata. Layout, progress and error views come
 * from BaseOrderDetailActivity, which this class answers through reload, toPersonalInfoActivity
 * and getCouponParams. The layout must be built before views are looked up, and the views must be
 * bound before the request is sent, so init fixes that order. The last good result is kept in a
 * field for the coupon parameters.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.coupon.BusinessOrderDetail;
import com.zenneto.netdata.beans.coupon.BusinessOrderDetailResponse;
import com.zenneto.netdata.service.CouponService;
import com.zenneto.ui.R;
import com.zenneto.ui.view.OrderDetailItem;
import com.zenneto.utils.StringUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

public class BusinessOrderDetailActivity extends BaseOrderDetailActivity {
    private CouponService service = new CouponService();
    private TextView tipTv;
    private SimpleImageView avatarIv;
    private TextView nameTv;
    private TextView moneyTv;
    private OrderDetailItem totalAmountTv;
    private LinearLayout couponLl;
    private TextView couponDiscountTv;
    private TextView couponDesTv;
    private OrderDetailItem reaPacketPayTv;
    private OrderDetailItem wechatPayTv;
    private OrderDetailItem subTotalTv;
    private OrderDetailItem payFeeTv;
    private OrderDetailItem platformFeeTv;
    private OrderDetailItem incomeTv;
    private TextView wechatIncomeTv;
    private TextView walletIncomeTv;
    private OrderDetailItem orderTimeTv;
    private OrderDetailItem orderIdTv;
    /**
     * Consume-log id passed under the "OrderId" extra by the orders list; every detail request
     * uses it.
     */
    private long orderId;
    /**
     * Set only when a response has state 1 and a non-null result; getCouponParams reads it.
     */
    private BusinessOrderDetail orderDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        buildCommonLayout();
        // This key must match the one the list screen uses when it starts this activity.
        orderId = getLongBundle("OrderId");
        initView();
        requestOrderDetail();
    }

    private void initView() {
        initBaseView();
        avatarIv = (SimpleImageView) findViewById(R.id.avatarIv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        moneyTv = (TextView) findViewById(R.id.moneyTv);
        totalAmountTv = (OrderDetailItem) findViewById(R.id.totalAmountTv);
        couponLl = (LinearLayout) findViewById(R.id.couponLl);
        couponDiscountTv = (TextView) findViewById(R.id.couponDiscountTv);
        couponDesTv = (TextView) findViewById(R.id.couponDesTv);
        reaPacketPayTv = (OrderDetailItem) findViewById(R.id.reaPacketPayTv);
        wechatPayTv = (OrderDetailItem) findViewById(R.id.wechatPayTv);
        subTotalTv = (OrderDetailItem) findViewById(R.id.subTotalTv);
        payFeeTv = (OrderDetailItem) findViewById(R.id.payFeeTv);
        platformFeeTv = (OrderDetailItem) findViewById(R.id.platformFeeTv);
        incomeTv = (OrderDetailItem) findViewById(R.id.incomeTv);
        wechatIncomeTv = (TextView) findViewById(R.id.wechatIncomeTv);
        walletIncomeTv = (TextView) findViewById(R.id.walletIncomeTv);
        orderTimeTv = (OrderDetailItem) findViewById(R.id.orderTimeTv);
        orderIdTv = (OrderDetailItem) findViewById(R.id.orderIdTv);
        tipTv = (TextView) findViewById(R.id.tipTv);

        // The progress view is set up here so requestOrderDetail can call showProgressView right
        // after.
        initProgressView();
    }

    private void buildCommonLayout() {
        int layoutId = R.layout.activity_business_order_detail;
        int titleId = R.string.order_detail_title;
        buildCommonLayout(layoutId, titleId);
    }

    private void requestOrderDetail() {
        showProgressView();
        service.requestBusinessOrderDetail(orderId, new OnSuccessfulListener<BusinessOrderDetailResponse>() {
            @Override
            public void onSuccessful(BusinessOrderDetailResponse result, DataType dataType, Object... tag) {
                // A callback that arrives after the activity is destroyed is dropped, so views of
                // a dead screen are never touched.
                if (isActivityDestroy()) {
                    return;
                }
                // Only state 1 with a body counts as success. Any other state, or a null result,
                // shows the error tip, and reload() sends the same request again.
                if (result.getState() == 1 && result.getResult() != null) {
                    orderDetailInfo = result.getResult();
                    showOrderDetailView();
                    updateView(result.getResult());
                } else {
                    showErrorTipView();
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... tag) {
                if (isActivityDestroy()) {
                    return;
                }
                showErrorTipView();
            }
        });
    }

    /**
     * Fills every section from one response. Rows are only switched to VISIBLE here; when a
     * condition fails, the row keeps whatever visibility it already has.
     */
    private void updateView(BusinessOrderDetail orderDetail) {
        displayAvatar(avatarIv, orderDetail.getUserId());
        nameTv.setText(orderDetail.getUserName());
        // The customer id is stored as the row's tag so code handling that row can read it back.
        findViewById(R.id.userLl).setTag(orderDetail.getUserId());
        moneyTv.setText(StringUtils.getMoneyDecimal(orderDetail.getIncome()));

        // The coupon block needs both a positive grant id and its log. The discount number is
        // followed by the 折券 label.
        if (orderDetail.getTicketGrantId() > 0 && orderDetail.getTicketGrandLog() != null) {
            couponLl.setVisibility(View.VISIBLE);
            couponDiscountTv.setText(orderDetail.getTicketGrandLog().getDiscount() + "折券");
            couponDesTv.setText(orderDetail.getTicketGrandLog().getTicketDesc());
        }

        totalAmountTv.setText("¥" + StringUtils.getMoneyDecimal(orderDetail.getOriginalAccount()));
        wechatPayTv.setText("¥" + StringUtils.getMoneyDecimal(orderDetail.getPayAccount()));
        // Amounts are floats, so 0.000001 is the cut-off for treating a value as zero. A zero
        // packet amount leaves the red-packet row hidden.
        if (orderDetail.getPacketAccount() > 0.000001) {
            reaPacketPayTv.setVisibility(View.VISIBLE);
            reaPacketPayTv.setText("¥" + StringUtils.getMoneyDecimal(orderDetail.getPacketAccount()));
        }
        // The subtotal is what was paid through both channels. For example, 12.50 paid plus a 3.00
        // packet gives 15.50. It is shown without the ¥ prefix.
        float subTotal = orderDetail.getPayAccount() + orderDetail.getPacketAccount();
        subTotalTv.setText(StringUtils.getMoneyDecimal(subTotal));

        if (orderDetail.getAisleCommissAccount() > 0.000001) {
            payFeeTv.setVisibility(View.VISIBLE);
            payFeeTv.setText("- ¥" + StringUtils.getMoneyDecimal(orderDetail.getAisleCommissAccount()));
        }

        if (orderDetail.getPlatformCommissAccount() > 0.000001) {
            platformFeeTv.setVisibility(View.VISIBLE);
            platformFeeTv.setText("- ¥" + StringUtils.getMoneyDecimal(orderDetail.getPlatformCommissAccount()));
        }

        // The divider is shown when at least one of the two fee rows was made visible above.
        if (payFeeTv.getVisibility() == View.VISIBLE || platformFeeTv.getVisibility() == View.VISIBLE) {
            findViewById(R.id.platformDivider).setVisibility(View.VISIBLE);
        }

        incomeTv.setText(StringUtils.getMoneyDecimal(orderDetail.getIncome()));
        // Each channel's income arrives as a numeric object and is converted to float before it is
        // formatted as "+ ¥x".
        float wechatIncome = orderDetail.getPayEarnAmount().floatValue();
        wechatIncomeTv.setText(String.format("+ ¥%s", StringUtils.getMoneyDecimal(wechatIncome)));
        float walletIncome = orderDetail.getPacketEarnAmount().floatValue();
        walletIncomeTv.setText(String.format("+ ¥%s", StringUtils.getMoneyDecimal(walletIncome)));

        orderTimeTv.setText(orderDetail.getGmtCreate());
        orderIdTv.setText(String.valueOf(orderDetail.getConsumeLogId()));
        // The order id row carries the id as a string tag that matches the text shown.
        findViewById(R.id.orderIdLl).setTag(String.valueOf(orderDetail.getConsumeLogId()));
        tipTv.setText(orderDetail.getPaymentDesc());
    }

    @Override
    protected void reload() {
        // Retry path: sends the same detail request again with the stored orderId.
        requestOrderDetail();
    }

    @Override
    protected void toPersonalInfoActivity(long userId) {
        // Opens the profile for the id supplied by the base class, with no extra argument.
        ActivityJump.startPersonalInfoActivity(this, userId, null);
    }

    /**
     * The avatar URL is built from the user id alone. The loader is given an avatar option built
     * with the default avatar drawable.
     */
    protected void displayAvatar(SimpleImageView imgView, long currentUserId) {
        ImageOptions IMG_SIMPLE_OPTIONS = cloudImageLoader.getAvatarOption(R.drawable.my_icon_avatar);
        String avatarUrl = HttpURLConfig.getInstance().getHeaderUrl(currentUserId);
        cloudImageLoader.displayImage(avatarUrl, imgView, IMG_SIMPLE_OPTIONS);
    }

    @Override
    protected String getCouponParams() {
        // Builds a query string from the loaded detail. For example, merchant name m and grant id
        // 7 give "MerchantUserName=m&GrantId=7". It relies on an earlier successful load having
        // set orderDetailInfo.
        return "MerchantUserName=" + orderDetailInfo.getMerchantUserName() + "&GrantId=" + orderDetailInfo.getTicketGrantId();
    }
}
