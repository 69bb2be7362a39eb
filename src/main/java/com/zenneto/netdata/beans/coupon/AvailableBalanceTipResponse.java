/*
 * Wraps an AvailableBalanceTipBean result on top of BaseBean.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

/**
 * 实际可提现可用金额文案
 */
public class AvailableBalanceTipResponse extends BaseBean {

    private AvailableBalanceTipBean Result;

    /**
     * Creates and stores an empty bean when none was set, so every later call returns that same
     * instance.
     */
    public AvailableBalanceTipBean getResult() {

        if (Result == null) {
            Result = new AvailableBalanceTipBean();
        }

        return Result;
    }

}
