/*
 * Holds ticket info for order details, with a discount and a description kept as strings, and each
 * reads back as empty when null.
 */
package com.zenneto.netdata.beans.coupon;

/**
 * 购物券信息
 * 
 * 
 */
public class TicketGrand {

    private String Discount;

    private String TicketDesc;

    public String getDiscount() {

        if (Discount == null) {
            return "";
        }

        return Discount;
    }

    public String getTicketDesc() {

        if (TicketDesc == null) {
            return "";
        }

        return TicketDesc;
    }
}
