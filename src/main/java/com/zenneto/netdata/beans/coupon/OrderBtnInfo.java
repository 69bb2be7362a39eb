/*
 * Holds one order action button's name and link from the "Name" and "Url" keys, and both getters
 * return an empty string in place of null.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * 交易订单操作入口
 * 
 * 
 */
public class OrderBtnInfo {

    /**
     * 按钮名称
     */
    @SerializedName("Name")
    private String name;

    /**
     * 按钮链接
     */
    @SerializedName("Url")
    private String url;

    public String getName() {

        if (name == null) {
            return "";
        }

        return name;
    }

    public String getUrl() {

        if (url == null) {
            return "";
        }

        return url;
    }
}
