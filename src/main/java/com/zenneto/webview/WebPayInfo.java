/*
 * Carries a payment request's ids, two flags and its pay parameters. getPayParams turns a null
 * value into an empty string, so callers need no null check.
 */
package com.zenneto.webview;

public class WebPayInfo {
    private long payOrderId;
    private long orderId;
    private boolean closePreviousOnSuccess;
    private boolean cancelOrderOnBack;

    private String payParams;

    public long getPayOrderId() {
        return payOrderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public boolean getClosePreviousOnSuccess() {
        return closePreviousOnSuccess;
    }

    public boolean getCancelOrderOnBack() {
        return cancelOrderOnBack;
    }

    public String getPayParams() {
        return payParams == null ? "" : payParams;
    }
}
