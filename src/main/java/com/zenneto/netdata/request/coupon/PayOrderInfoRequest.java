package com.zenneto.netdata.request.coupon;

public class PayOrderInfoRequest {
    private String channel;
    private long payOrderId;

    public String getChannel() {
        return channel;
    }

    public long getPayOrderId() {
        return payOrderId;
    }
}
