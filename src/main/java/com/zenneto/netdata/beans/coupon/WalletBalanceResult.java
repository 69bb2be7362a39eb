/*
 * Holds the total, available and frozen balances of an account, all as strings. They are not
 * computed or checked against each other here. Each getter returns an empty string in place of
 * null.
 */
package com.zenneto.netdata.beans.coupon;

public class WalletBalanceResult {

    /**
     * 账号总余额
     */
    private String TotalBalance;

    /**
     * 可用余额
     */
    private String AvailableBalance;

    /**
     * 冻结金额
     */
    private String FrozenBalance;

    public String getTotalBalance() {
        if (TotalBalance == null) {
            return "";
        }
        return TotalBalance;
    }

    public String getAvailableBalance() {
        if (AvailableBalance == null) {
            return "";
        }
        return AvailableBalance;
    }

    public String getFrozenBalance() {
        if (FrozenBalance == null) {
            return "";
        }
        return FrozenBalance;
    }
}
