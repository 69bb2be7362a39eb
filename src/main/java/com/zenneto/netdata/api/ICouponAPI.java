package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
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
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * 券接口
 *
 */
@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
public interface ICouponAPI {
    /**
     * 消费者订单列表(订单中心)
     */
    @GET("/order/web/order/list")
    @DataParam(ConsumerOrderList.class)
    RetrofitParams consumerOrders(@Param("PageIndex") int page, @Param("PageSize") int pageSize,
                                  @Param("EvaluateFlag") Boolean evaluateFlag);

    /**
     * 订单状态统计信息
     */
    @GET("/order/web/order/count")
    @DataParam(OrderNumberInfo.class)
    RetrofitParams orderCount(@Param("EvaluateFlag") boolean evaluateFlag, @Param("Status") Integer status);

    /**
     * 订单列表
     */
    @GET("/saleticket/front/consume/expendList")
    @DataParam(OrderList.class)
    RetrofitParams requestOrders(@Param("PageIndex") int page, @Param("PageSize") int pageSize);

    /**
     * 订单详情
     */
    @GET("/saleticket/front/consume/expendDetail")
    @DataParam(OrderDetailResponse.class)
    RetrofitParams requestOrderDetail(@Param("OrderId") long orderId);

    /**
     * 获取资金账户可用余额温馨提示
     */
    @GET("/pay-account/wallet/tips")
    @DataParam(value = AvailableBalanceTipResponse.class)
    RetrofitParams requestAvailableBalanceTip();

    /**
     * 提现,绑定银行卡
     */
    @GET(value = "/pay-account/account/bank", isRemoveEmptyValueField = true)
    @DataParam(BankAccountResponse.class)
    RetrofitParams requestBankList(@Param("bankCardNum") String bankCardNum);

    /**
     * 流水列表
     */
    @GET(value = "/pay-account/wallet/flows", isRemoveEmptyValueField = true)
    @DataParam(WalletList.class)
    RetrofitParams requestWalletList(@Param("payDirection") String payDirection
            , @Param("occurDateOfYear") int year
            , @Param("occurDateOfMonth") int month
            , @Param("PageNum") int pageIndex
            , @Param("PageSize") int pageSize);

    /**
     * 钱包
     */
    @GET(value = "/pay-account/wallet/balance")
    @DataParam(WalletBalance.class)
    RetrofitParams requestWalletBalance();

    /**
     * 获取支付渠道列表——收银页使用
     * POST /pay-order/open/cashier/channelPayInfo
     */
    @POST("/pay-order/open/cashier/channelPayInfo")
    @DataParam(String.class)
    RetrofitParams requestChannelPayInfo(@Param("PayOrderId") long payId
            , @Param("PayType") String payType
            , @Param("PayScene") String PayScene);

    /**
     * 选择支付渠道
     * 获取 交易信息
     * POST /pay-order/order/payChannelOrder
     */
    @POST("/pay-order/order/payChannelOrder")
    @DataParam(String.class)
    RetrofitParams requestPayOrderInfo(@Param("payOrderId") String payOrderId
            , @Param("channel") String channel);


    /**
     * 收银台
     * GET /pay-order/open/cashier/getOrderChannel?PayOrderId
     */
    @GET("/pay-order/open/cashier/getOrderChannel")
    @DataParam(OrderChannelResponse.class)
    RetrofitParams requestOrderChannel(@Param("PayOrderId") long payOrderId
            , @Param("PayScene") String PayScene
            , @Param("OS") String os
            , @Param("Version") String version);


    /**
     * 获取 资产安全 的红包 发开时间
     * GET /saleticket/front/consume/paymentConf
     */
    @GET(value = "/saleticket/front/consume/paymentConf")
    @DataParam(RedPacketPeriod.class)
    RetrofitParams requestRedPacketPeriod();

    /**
     * 获取抵扣券的 订单列表
     * GET /saleticket/front/consume/incomeList
     */
    @GET(value = "/saleticket/front/consume/incomeList")
    @DataParam(BusinessOrderList.class)
    RetrofitParams requestBusinessOrders(@Param("Year") int year
            , @Param("Month") int month
            , @Param("PageIndex") int pageIndex
            , @Param("PageSize") int pageSize);

    /**
     * 获取 订单详情
     * GET /saleticket/front/consume/incomeDetail
     */
    @GET(value = "/saleticket/front/consume/incomeDetail")
    @DataParam(BusinessOrderDetailResponse.class)
    RetrofitParams requestBusinessOrderDetail(@Param("ConsumeLogId") long orderId);

    /**
     * 获取订单的总数据 统计
     * GET /saleticket/front/consume/incomeAccount
     */
    @GET(value = "/saleticket/front/consume/incomeAccount")
    @DataParam(BusinessIncomeTotal.class)
    RetrofitParams requestBusinessIncomeTotal(@Param("Year") int year, @Param("Month") int month);



    /**
     * 取消订单
     * POST /order/web/order/cancel
     */
    @POST(value = "/order/web/order/cancel")
    @DataParam(BaseBean.class)
    RetrofitParams cancelOrder(@Param("OrderId") long orderId);
}
