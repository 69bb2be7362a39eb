/*
 * Keys for payment and order events: bank card and pay-channel selection, evaluation counts, and
 * refreshing consumer order lists or order details. All start with ch_, and two use ch_bus_ or
 * ch_ebus_.
 */
package com.zenneto.constants;

public interface OrderKeys {

    /**
     * 选择银行卡支付
     */
    String bankAccountSelected = "ch_bank_account_selected";
    /**
     * 消费订单评价数
     */
    String consumerOrderEvaluationCount = "ch_ebus_consumer_order_evaluation_count";
    /**
     * 选择支付方式
     */
    String payChannelClick = "ch_pay_channel_click";
    /**
     * 刷新消费订单列表
     */
    String refreshConsumerOrderBus = "ch_bus_refresh_consumer_order";

    /**
     * 刷新订单详情
     */
    String refreshOrderDetail = "ch_refresh_order_detail";
}
