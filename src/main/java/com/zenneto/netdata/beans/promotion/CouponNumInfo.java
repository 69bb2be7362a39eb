/*
 * Counts of the user's coupons and red packets; being primitives, a missing value reads as 0.
 */
package com.zenneto.netdata.beans.promotion;

public class CouponNumInfo {
    //本人的优惠券
    private int CouponNum;
    //本人的红包
    private int RedPacketNum;

    public int getCouponNum() {
        return CouponNum;
    }

    public int getRedPacketNum() {
        return RedPacketNum;
    }

}
