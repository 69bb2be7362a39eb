package com.zenneto.pay;

public class AliPayInfo {
    private String failUrl;
    private String notifyUrl;
    private String order_info;

    public String getFailUrl() {
        return failUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrder_info() {
        return order_info;
    }
}
