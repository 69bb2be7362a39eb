/*
 * Carries packet goods info for OrderDetail: the goods name, the deduction amount as a string and
 * a description. Each is read back as an empty string when null.
 */
package com.zenneto.netdata.beans.coupon;

/**
 *商品信息
 * 
 * 
 */
public class PacketGrand {

    private String GoodsName;
    
    private String DeductionAmount;
    
    private String PacketDesc;

    public String getGoodsName() {
        if (GoodsName == null) {
            return "";
        }

        return GoodsName;
    }

    public String getDeductionAmount() {

        if (DeductionAmount == null) {
            return "";
        }

        return DeductionAmount;
    }

    public String getPacketDesc() {

        if (PacketDesc == null) {
            return "";
        }

        return PacketDesc;
    }
}
