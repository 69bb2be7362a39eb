/*
 * Pairs a pay order with its list of pay channels.
 */
package com.zenneto.netdata.beans.coupon;

import java.util.LinkedList;
import java.util.List;

public class OrderChannelResult {

    private PayOrderBean PayOrder;

    private List<PayChannelBean> PayChannel;

    /**
     * Stores a new empty PayOrderBean when none is set, so later calls return the same instance.
     */
    public PayOrderBean getPayOrder() {
        if (PayOrder == null) {
            PayOrder = new PayOrderBean();
        }
        return PayOrder;
    }

    /**
     * When the list is missing, this returns a new empty list on each call without storing it.
     */
    public List<PayChannelBean> getPayChannel() {

        if (PayChannel == null) {
            return new LinkedList<>();
        }

        return PayChannel;
    }

}
