/*
 * Carries one bank's code and name from the "bankCode" and "bankName" keys. Both getters turn null
 * into an empty string, so callers can show them without a null check.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * 银行帐户
 *
 */
public class BankAccountBean {

    /**
     * 银行代码
     */
    @SerializedName("bankCode")
    private String bankCode;

    /**
     * 银行名称
     */
    @SerializedName("bankName")
    private String bankName;

    public String getBankCode() {
        if (bankCode == null) {
            return "";
        }
        return bankCode;
    }

    public String getBankName() {
        if (bankName == null) {
            return "";
        }
        return bankName;
    }

}
