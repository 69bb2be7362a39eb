/*
 * Holds the withdrawable-balance tip text read from the "AvailableBalanceTip" key, and its getter
 * returns an empty string instead of null.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * 实际可提现可用金额文案
 *
 */
public class AvailableBalanceTipBean {

    /**
     * 可提现金额提示文案
     */
    @SerializedName("AvailableBalanceTip")
    private String availableBalanceTip;

    public String getAvailableBalanceTip() {
        if (availableBalanceTip == null) {
            return "";
        }
        return availableBalanceTip;
    }

}
