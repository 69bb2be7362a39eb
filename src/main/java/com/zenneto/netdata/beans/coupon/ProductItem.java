/*
 * Describes one product in an order from serialized keys: its ID, description entries, image,
 * name, quantity and after-sales status name. String getters fall back to an empty string, and the
 * description list is created on first access.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品
 * 
 * 
 */
public class ProductItem {

    /**
     * 商品ID
     */
    @SerializedName("Id")
    private long productId;

    /**
     * 商品描述
     */
    @SerializedName("Description")
    private List<Map<String, String>> description;

    /**
     * 图片
     */
    @SerializedName("Img")
    private String productImage;

    /**
     * 商品名称
     */
    @SerializedName("ProductName")
    private String productName;

    /**
     * 数量
     */
    @SerializedName("Num")
    private long num;

    /**
     * 商品售后状态
     */
    @SerializedName("SaleStatusName")
    private String saleStatusName;

    public long getProductId() {
        return productId;
    }

    public String getProductName() {

        if (productName == null) {
            return "";
        }

        return productName;
    }

    public String getProductImage() {

        if (productImage == null) {
            return "";
        }

        return productImage;
    }

    public long getNum() {
        return num;
    }

    public String getSaleStatusName() {

        if (saleStatusName == null) {
            return "";
        }

        return saleStatusName;
    }

    /**
     * Each description entry is a map from string keys to string values. A missing list is
     * replaced once by an ArrayList stored in the field, so changes a caller makes persist.
     */
    public List<Map<String, String>> getDescription() {

        if (description == null) {
            description = new ArrayList<>();
        }

        return description;
    }
}
