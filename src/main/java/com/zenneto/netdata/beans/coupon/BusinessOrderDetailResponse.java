/*
 * Wraps one BusinessOrderDetail result on top of BaseBean, and getResult returns null when none
 * was set.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class BusinessOrderDetailResponse extends BaseBean {

    private BusinessOrderDetail Result;

    public BusinessOrderDetail getResult() {
        return Result;
    }

}
