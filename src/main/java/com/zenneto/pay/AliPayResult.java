package com.zenneto.pay;

public class AliPayResult {
    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    // TODO ~constructor AliPayResult in class AliPayResult cannot be applied to given types;
}
