/*
 * Wraps a WalletBalanceResult, and getResult returns null when none was set.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

public class WalletBalance extends BaseBean {

    private WalletBalanceResult Result;

    public WalletBalanceResult getResult() {
        return Result;
    }

}
