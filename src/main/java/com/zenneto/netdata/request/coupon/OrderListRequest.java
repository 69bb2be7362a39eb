package com.zenneto.netdata.request.coupon;

import com.zenneto.netdata.request.PageInfo;

public class OrderListRequest extends PageInfo {
    private int month;
    private int year;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
