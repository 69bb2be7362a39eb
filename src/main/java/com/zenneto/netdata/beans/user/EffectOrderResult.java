/*
 * Mutable order record: two long ids, an order number string and two int status codes, each with a
 * getter and setter.
 */
package com.zenneto.netdata.beans.user;

public class EffectOrderResult {
    /**
     * Id and PayOrderId are independent long fields, both 0 until set.
     */
    private long Id;
    private long PayOrderId;
    private String OrderNo;
    /**
     * Status codes are plain ints with no range checks; unset they read 0.
     */
    private int OrderStatus;
    private int PayStatus;

    public int getPayStatus() {
        return PayStatus;
    }
    public void setPayStatus(int payStatus) {
        this.PayStatus = payStatus;
    }
    public long getId() {
        return Id;
    }

    public void setId(long id) {
        this.Id = id;
    }

    public long getPayOrderId() {
        return PayOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.PayOrderId = payOrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.OrderStatus = orderStatus;
    }

}
