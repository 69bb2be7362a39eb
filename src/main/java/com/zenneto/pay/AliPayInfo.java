package com.zenneto.pay;

/**
 * An Alipay payment as JSON: the signed order string, and the pages to open on success
 * (notifyUrl) or failure.
 */
public class AliPayInfo {
    private String order_info;
    private String notifyUrl;
    private String failUrl;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }
}
