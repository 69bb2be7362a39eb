package com.zenneto.netdata.request.coupon;

public class BusinessIncomeTotalRequest {
    private int month;
    private int year;

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
