/*
 * Describes one selectable pay channel with its type code, name, icon address, sort value and a
 * selected flag. The string getters return an empty string instead of null.
 */
package com.zenneto.netdata.beans.coupon;

/**
 * 支付渠道
 * 
 * 
 */
public class PayChannelBean {

    /**
     * 渠道标识
     */
    private String PayType;

    /**
     * 渠道名称
     */
    private String PayName;

    /**
     * 渠道图标地址
     */
    private String Icon;

    /**
     * 排序
     */
    private int PaySort;

    /**
     * 是否选中
     */
    private boolean isSelected;

    public String getPayType() {

        if (PayType == null) {
            return "";
        }

        return PayType;
    }

    public String getPayName() {

        if (PayName == null) {
            return "";
        }

        return PayName;
    }

    public String getIcon() {

        if (Icon == null) {
            return "";
        }

        return Icon;
    }

    public int getPaySort() {
        return PaySort;
    }

    /**
     * The selected flag is the only field here with a setter, it is read back through
     * getIsSelected, and it starts as false.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsSelected() {
        return isSelected;
    }
}
