/*
 * Carries one int result on top of BaseBean, and it reads 0 when unset.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class RedPacketPeriod extends BaseBean {

    private int Result;

    public int getResult() {
        return Result;
    }

}
