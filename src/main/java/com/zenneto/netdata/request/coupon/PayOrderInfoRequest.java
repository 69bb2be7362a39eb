package com.zenneto.netdata.request.coupon;

public class PayOrderInfoRequest {
    private String channel;
    private String payOrderId;

    public String getChannel() {
        return channel;
    }

    public String getPayOrderId() {
        return payOrderId;
    }
}
