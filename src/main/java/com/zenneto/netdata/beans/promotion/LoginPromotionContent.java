/*
 * Monthly red-packet total and daily login coins, both ints that read as 0 when their values are
 * missing.
 */
package com.zenneto.netdata.beans.promotion;

public class LoginPromotionContent {
    //每月收到的红包总数
    private int MonthIncomeAmount;
    //每天登录获得的金币
    private int LoiginIncomeAmount;

    public int getMonthIncomeAmount() {
        return MonthIncomeAmount;
    }

    /**
     * The reader matches the field's own spelling, not this getter's name, so the two differ
     * without harm.
     */
    public int getLoginIncomeAmount() {
        return LoiginIncomeAmount;
    }
}
