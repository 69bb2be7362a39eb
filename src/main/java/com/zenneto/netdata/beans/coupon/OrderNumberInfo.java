/*
 * Holds a count and, in Result, a nested object of the same type that is null unless filled in.
 */
package com.zenneto.netdata.beans.coupon;

public class OrderNumberInfo {
    private int Count;
    private OrderNumberInfo Result;

    public int getCount() {
        return Count;
    }

    public OrderNumberInfo getResult() {
        return Result;
    }
}
