/*
 * Carries a single float income total as its result, on top of BaseBean.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class BusinessIncomeTotal extends BaseBean {

    /**
     * Stays 0 until set, so a missing total and a zero total look the same.
     */
    private float Result;

    public float getResult() {
        return Result;
    }

}
