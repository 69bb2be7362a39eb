package com.zenneto.netdata.beans.coupon;

public class ConsumerOrderList {
    private String OrderItems;

    public String getOrderItems() {
        return OrderItems;
    }
}
