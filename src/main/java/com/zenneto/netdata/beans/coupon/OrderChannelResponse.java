/*
 * Wraps an OrderChannelResult on top of BaseBean.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class OrderChannelResponse extends BaseBean {

    /**
     * Creates and keeps an empty result on the first call, so chained calls never meet null at
     * this step.
     */
    public OrderChannelResult getResult() {

        if (Result == null) {
            Result = new OrderChannelResult();
        }

        return Result;
    }

    private OrderChannelResult Result;

}
