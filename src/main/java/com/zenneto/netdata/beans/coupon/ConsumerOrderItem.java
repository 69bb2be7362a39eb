/*
 * Describes one consumer trade order mapped from serialized keys: the shop, amounts, award text,
 * evaluation flag, remark, its products and the action buttons to show. Several field names differ
 * from their keys, such as orderId from "Id", orderState from "StatusName" and merchantId from
 * "ReceiptUserId", so renaming a field must keep its annotation. Most string getters fall back to
 * an empty string, and both lists are created and stored on first access. Setters exist for the
 * order ID, state, merchant fields, amounts, award text and evaluation flag.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易订单
 * 
 * 
 */
public class ConsumerOrderItem {

    /**
     * The order ID is read from the "Id" key.
     */
    @SerializedName("Id")
    private long orderId;

    /**
     * 外部订单号
     */
    @SerializedName("OrderNo")
    private String orderNo;

    /**
     * 订单付款状态
     */
    @SerializedName("StatusName")
    private String orderState;

    /**
     * 接收人ID
     */
    @SerializedName("ReceiptUserId")
    private long merchantId;

    /**
     * 商户名称
     */
    @SerializedName("ShopName")
    private String merchantName;

    /**
     * 支付金额
     */
    @SerializedName("PayAmount")
    private double payAccount;

    /**
     * 原始金额
     */
    @SerializedName("OriginalAmount")
    private double originalAccount;

    /**
     * 获奖信息
     */
    @SerializedName("AwardMessage")
    private String awardMessage;

    /**
     * 是否评价
     */
    @SerializedName("EvaluateFlag")
    private boolean isEvaluation;

    /**
     * 备注
     */
    @SerializedName("Remark")
    private String remark;

    /**
     * 商品列表
     */
    @SerializedName("ProductList")
    private List<ProductItem> productList;

    /**
     * 操作按钮
     */
    @SerializedName("BtnList")
    private List<OrderBtnInfo> btnList;

    /**
     * 订单详情web页面
     */
    @SerializedName("OrderInfoUrl")
    private String orderInfoUrl;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        if (orderNo == null) {
            return "";
        }
        return orderNo;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Unlike the other string getters, this returns the stored value as it is, so it can return
     * null.
     */
    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        if (merchantName == null) {
            return "";
        }
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * The amounts here are double, unlike the float amounts in the other order types, and a
     * missing key leaves them at 0.
     */
    public double getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(double payAccount) {
        this.payAccount = payAccount;
    }

    public double getOriginalAccount() {
        return originalAccount;
    }

    public void setOriginalAccount(double originalAccount) {
        this.originalAccount = originalAccount;
    }

    public String getAwardMessage() {
        if (awardMessage == null) {
            return "";
        }
        return awardMessage;
    }

    public void setAwardMessage(String awardMessage) {
        this.awardMessage = awardMessage;
    }

    /**
     * The getter is named isEvaluation after the boolean field, and the field is read from the
     * "EvaluateFlag" key.
     */
    public boolean isEvaluation() {
        return isEvaluation;
    }

    public void setEvaluation(boolean evaluation) {
        isEvaluation = evaluation;
    }

    public String getRemark() {
        if (remark == null) {
            return "";
        }
        return remark;
    }

    /**
     * A missing list is replaced once by an ArrayList that is kept in the field, so items a caller
     * adds stay with this order.
     */
    public List<ProductItem> getProductList() {

        if (productList == null) {
            productList = new ArrayList<>();
        }

        return productList;
    }

    /**
     * Uses the same stored empty-list default as getProductList, here for the action buttons.
     */
    public List<OrderBtnInfo> getBtnList() {

        if (btnList == null) {
            btnList = new ArrayList<>();
        }

        return btnList;
    }

    public String getOrderInfoUrl() {

        if (orderInfoUrl == null) {
            return "";
        }

        return orderInfoUrl;
    }
}
