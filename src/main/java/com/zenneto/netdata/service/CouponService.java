/*
 * Sends the app's coupon, order, wallet, payment and bank requests, and each method hands its
 * result to an OnSuccessfulListener instead of returning it. Every method follows the same three
 * steps: it creates a BaseSubscriber bound to this service, attaches the caller's listener and
 * extra values, then calls the inherited requestObject with ICouponAPI and an anonymous Func2.
 * That Func2's call maps the method's arguments onto the matching ICouponAPI method and returns
 * the resulting RetrofitParams. The class declares no fields of its own, so its methods can be
 * called in any order. Each method's @ApiCheckAnnotation sets isTokenValid to true, except on
 * requestPayOrderInfo.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ICouponAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.coupon.AvailableBalanceTipResponse;
import com.zenneto.netdata.beans.coupon.BankAccountResponse;
import com.zenneto.netdata.beans.coupon.BusinessIncomeTotal;
import com.zenneto.netdata.beans.coupon.BusinessOrderDetailResponse;
import com.zenneto.netdata.beans.coupon.BusinessOrderList;
import com.zenneto.netdata.beans.coupon.ConsumerOrderList;
import com.zenneto.netdata.beans.coupon.OrderChannelResponse;
import com.zenneto.netdata.beans.coupon.OrderDetailResponse;
import com.zenneto.netdata.beans.coupon.OrderList;
import com.zenneto.netdata.beans.coupon.OrderNumberInfo;
import com.zenneto.netdata.beans.coupon.RedPacketPeriod;
import com.zenneto.netdata.beans.coupon.WalletBalance;
import com.zenneto.netdata.beans.coupon.WalletList;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.coupon.BusinessIncomeTotalRequest;
import com.zenneto.netdata.request.coupon.OrderListRequest;
import com.zenneto.netdata.request.coupon.PayOrderInfoRequest;
import com.zenneto.netdata.request.coupon.WalletListRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * Every public method here returns void. The typed result reaches the caller only through the
 * listener passed in, and that listener's type parameter matches the response type of the
 * ICouponAPI call it wraps.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class CouponService extends BaseOkrxService {
    /**
     * 请求卡券订单列表
     *
     * @param request 请求对象
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestOrders(final PageInfo request, OnSuccessfulListener<OrderList> listener, Object ... extra) {
        // A new subscriber is built on each call, so each request carries its own listener and
        // extra values.
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        // The extra values are stored on the subscriber as given. When the caller passes no
        // extras, Java supplies an empty array rather than null.
        baseSubscriber.setExtra(extra);

        // The Func2 is passed along here, not invoked. The ICouponAPI instance and the map it
        // receives come from requestObject, so request's getters are read only when call runs, not
        // at this point.
        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // The page index and page size go out in that order. For example, pageIndex 2 and
                // pageSize 10 are sent as 2 and then 10.
                return service.requestOrders(request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 开宴订单列表接口（每页20条）
     *
     * @param pageNumber 页码
     * @param evaluateFlag 评价标记
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void consumerOrders(final int pageNumber, final Boolean evaluateFlag, OnSuccessfulListener<ConsumerOrderList> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // The page size is fixed at 20, so callers choose only the page number.
                // evaluateFlag is a boxed Boolean and is forwarded as it is, null included.
                return service.consumerOrders(pageNumber, 20, evaluateFlag);
            }
        });
    }

    /**
     * 列表中各类型数量获取
     *
     * @param evaluateFlag 评价标记
     * @param status 支付状态
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void orderCount(final boolean evaluateFlag, final Integer status, OnSuccessfulListener<OrderNumberInfo> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);
        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // status is a boxed Integer and is passed on with no null check. evaluateFlag is a
                // primitive, so it is always either true or false.
                return service.orderCount(evaluateFlag, status);
            }
        });
    }

    /**
     * Requests one page of business orders for a given year and month, and the listener receives a
     * BusinessOrderList.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBusinessOrders(final OrderListRequest request, OnSuccessfulListener<BusinessOrderList> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // The four values are sent in the order year, month, page index, page size. All
                // four are read from request when the callback runs, so request must not be null
                // at that time.
                return service.requestBusinessOrders(request.getYear(), request.getMonth(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 商户月度收入总额接口
     *
     * @param request 请求对象
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBusinessIncomeTotal(final BusinessIncomeTotalRequest request, OnSuccessfulListener<BusinessIncomeTotal> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // Only the year and month are sent; this call passes no paging arguments, unlike
                // requestBusinessOrders.
                return service.requestBusinessIncomeTotal(request.getYear(), request.getMonth());
            }
        });
    }

    /**
     * 钱包奖励流水列表
     *
     * @param request 请求对象
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestWalletList(final WalletListRequest request, OnSuccessfulListener<WalletList> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // Five values are sent in a fixed order: pay direction, year, month, page index,
                // page size. Swapping any two of them would put the values into the wrong
                // parameters of requestWalletList.
                return service.requestWalletList(request.getPayDirection(), request.getOccurDateOfYear(), request.getOccurDateOfMonth(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 获取钱包(历史、余额、收益)
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestWalletBalance(OnSuccessfulListener<WalletBalance> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // This callback takes nothing from the caller, so every call sends the same
                // request.
                return service.requestWalletBalance();
            }
        });
    }

    /**
     * 请求卡券订单详情
     *
     * @param orderId 订单id
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestOrderDetail(final long orderId, OnSuccessfulListener<OrderDetailResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // orderId is a primitive long, so it cannot be null, and it is forwarded
                // unchanged.
                return service.requestOrderDetail(orderId);
            }
        });
    }

    /**
     * 商户订单详情
     *
     * @param orderId 订单id
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBusinessOrderDetail(final long orderId, OnSuccessfulListener<BusinessOrderDetailResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                return service.requestBusinessOrderDetail(orderId);
            }
        });
    }

    /**
     * 获取余额支付信息
     *
     * @param request   请求对象
     * @param listener 监听器
     */
    @ApiCheckAnnotation
    public void requestPayOrderInfo(final PayOrderInfoRequest request, OnSuccessfulListener<String> listener, Object ... extra) {
        // This is the only method in this class whose @ApiCheckAnnotation omits isTokenValid =
        // true. Its result also arrives as a plain String rather than as a typed bean.
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // The pay order id and channel are read from request when call runs.
                return service.requestPayOrderInfo(request.getPayOrderId(), request.getChannel());
            }
        });
    }

    /**
     * 获取红包发放时段
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestRedPacketPeriod(OnSuccessfulListener<RedPacketPeriod> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // No arguments are sent. Only the listener type, RedPacketPeriod, sets this call
                // apart from the other argument-free requests.
                return service.requestRedPacketPeriod();
            }
        });
    }

    /**
     * 搜卡券支付渠道
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestOrderChannel(final long payOrderId, OnSuccessfulListener<OrderChannelResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // Along with the caller's payOrderId, three fixed strings are sent: "APP",
                // "Android" and "4.29.27". The caller supplies none of them, so changing them
                // means editing this line.
                return service.requestOrderChannel(payOrderId, "APP", "Android", "4.29.27");
            }
        });
    }

    /**
     * 搜卡券支付信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestChannelPayInfo(final long payOrderId, final String payType, OnSuccessfulListener<String> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // payType is sent exactly as the caller gives it and is followed by the fixed
                // value "APP". As with requestPayOrderInfo, the listener receives a String.
                return service.requestChannelPayInfo(payOrderId, payType, "APP");
            }
        });
    }

    /**
     * 取消订单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void cancelOrder(final long orderId, OnSuccessfulListener<BaseBean> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // Only the order id is sent. The listener receives a BaseBean rather than an
                // order-specific response.
                return service.cancelOrder(orderId);
            }
        });
    }

    /**
     * 查询支持银行列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBankList(final String bankCardNum, OnSuccessfulListener<BankAccountResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // bankCardNum is forwarded with no null or format check on this side.
                return service.requestBankList(bankCardNum);
            }
        });
    }

    /**
     * 可提现说明
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestAvailableBalanceTip(OnSuccessfulListener<AvailableBalanceTipResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(ICouponAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICouponAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICouponAPI service, HashMap<String, Object> stringObjectHashMap) {
                // No arguments are sent, and the listener receives an AvailableBalanceTipResponse.
                return service.requestAvailableBalanceTip();
            }
        });
    }
}
