/*
 * Wraps one OrderDetail result, and getResult returns null when none was set.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class OrderDetailResponse extends BaseBean {

    private OrderDetail Result;

    public OrderDetail getResult() {
        return Result;
    }

}
