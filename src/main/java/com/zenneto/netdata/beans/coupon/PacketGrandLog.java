/*
 * Describes one issued packet for BusinessOrderDetail, mapped from serialized keys. It holds the
 * name, status code, grant ID, expiry time and flag, goods type, apply site, use limit, a float
 * deduction amount, and both packet and ticket descriptions. Every field has a plain getter and
 * setter with no null default, so the string getters can return null, unlike PacketGrand, whose
 * string getters are null-safe.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

public class PacketGrandLog {
    /**
     * 券名称
     */
    @SerializedName("GoodsName")
    private String goodsName;

    /**
     * 券状态
     */
    @SerializedName("Status")
    private int status;

    /**
     * 券ID
     */
    @SerializedName("GrantId")
    private long grantId;

    /**
     * 券过期时间
     */
    @SerializedName("ExpireTime")
    private String expireTime;

    /**
     * 是否过期
     */
    @SerializedName("IsExpire")
    private int isExpires;

    /**
     * 券类型
     */
    @SerializedName("GoodsType")
    private int goodsType;

    /**
     * 应用场景
     */
    @SerializedName("ApplySite")
    private int applySite;

    /**
     * 使用条件
     */
    @SerializedName("UseLimit")
    private int useLimit;

    /**
     * 抵扣金额
     */
    @SerializedName("DeductionAmount")
    private float deductionAmount;

    /**
     * 现金券说明
     */
    @SerializedName("PacketDesc")
    private String packetDesc;

    /**
     * 购物券说明
     */
    @SerializedName("TicketDesc")
    private String ticketDesc;

    /**
     * Returns null when the "GoodsName" key was absent.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGrantId() {
        return grantId;
    }

    public void setGrantId(long grantId) {
        this.grantId = grantId;
    }

    /**
     * The expiry time stays a raw string, and nothing in this type parses it.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * The expiry flag is an int read from the "IsExpire" key, not a boolean, and the field and
     * accessors add an s to the key name.
     */
    public int getIsExpires() {
        return isExpires;
    }

    public void setIsExpires(int isExpires) {
        this.isExpires = isExpires;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getApplySite() {
        return applySite;
    }

    public void setApplySite(int applySite) {
        this.applySite = applySite;
    }

    public int getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }

    /**
     * Stored as a float, whereas PacketGrand keeps the deduction amount as text, and a missing key
     * leaves it at 0.
     */
    public float getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(float deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public String getPacketDesc() {
        return packetDesc;
    }

    public void setPacketDesc(String packetDesc) {
        this.packetDesc = packetDesc;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public void setTicketDesc(String ticketDesc) {
        this.ticketDesc = ticketDesc;
    }
}
