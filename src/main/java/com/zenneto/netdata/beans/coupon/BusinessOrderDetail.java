/*
 * Describes one merchant income record mapped from serialized keys. It holds the payer and the
 * merchant, and splits the amounts into paid, original, packet, discount and commission parts. It
 * also links ticket and packet grant logs and carries two earn amounts. Getters turn null strings
 * into empty strings and turn a null earn amount into a stored zero, while float, long and object
 * fields come back as stored. Amounts use float, except the two earn amounts, which use
 * BigDecimal, and the packet fee amount, which is a string.
 */
package com.zenneto.netdata.beans.coupon;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 商户详情
 *
 */
public class BusinessOrderDetail {

    /**
     * 收益记录ID
     */
    @SerializedName("ConsumeLogId")
    private long consumeLogId;

    /**
     * 用户id
     */
    @SerializedName("UserId")
    private long userId;

    /**
     * 收益时间
     */
    @SerializedName("GmtCreate")
    private String gmtCreate;

    /**
     * 用户名称
     */
    @SerializedName("UserName")
    private String userName;

    /**
     * 支付金额
     */
    @SerializedName("PayAccount")
    private float payAccount;

    /**
     * 原始金额
     */
    @SerializedName("OriginalAccount")
    private float originalAccount;

    /**
     * 红包金额
     */
    @SerializedName("PacketAccount")
    private float packetAccount;

    /**
     * 折扣金额
     */
    @SerializedName("DiscountAccount")
    private float discountAccount;

    /**
     * 通道佣金金额
     */
    @SerializedName("AisleCommissAccount")
    private float aisleCommissAccount;

    /**
     * 平台佣金金额
     */
    @SerializedName("PlatformCommissAccount")
    private float platformCommissAccount;

    /**
     * 未应用于设置折扣的（范围）金额
     */
    @SerializedName("NoSaleAccount")
    private float noSaleAccount;

    /**
     * 订单ID
     */
    @SerializedName("OrderId")
    private long orderId;

    /**
     * 通道佣金比例
     */
    @SerializedName("AisleCommissPercent")
    private float aisleCommissPercent;

    /**
     * 平台佣金比例
     */
    @SerializedName("PlatformCommissPercent")
    private float platformCommissPercent;

    /**
     * 订单状态
     */
    @SerializedName("Status")
    private int status;

    /**
     * 支付方式
     */
    @SerializedName("PayType")
    private int payType;

    /**
     * 收益结算备注
     */
    @SerializedName("PaymentDesc")
    private String paymentDesc;

    /**
     * 收益金额
     */
    @SerializedName("Income")
    private float Income;

    /**
     * 购物券权益ID
     */
    @SerializedName("TicketGrantId")
    private long ticketGrantId;

    /**
     * 商品信息
     */
    @SerializedName("TicketGrandLog")
    private TicketGrand ticketGrandLog;

    /**
     * 现金券权益ID
     */
    @SerializedName("PacketGrantId")
    private long packetGrantId;

    /**
     * 商品信息
     */
    @SerializedName("PacketGrandLog")
    private PacketGrandLog packetGrandLog;

    /**
     * 外部订单号
     */
    @SerializedName("OrderNO")
    private String orderNO;

    /**
     * 商户用户编号
     */
    @SerializedName("MerchantUserId")
    private long merchantUserId;

    /**
     * 商户用户名称
     */
    @SerializedName("MerchantUserName")
    private String merchantUserName;

    /**
     * 用户open id
     */
    @SerializedName("OpenId")
    private String openId;

    /**
     * 站点ID
     */
    @SerializedName("SiteId")
    private String siteId;

    /**
     * 现金券收益记录ID
     */
    @SerializedName("DrawLogId")
    private long drawLogId;

    /**
     * Kept as a BigDecimal, unlike the float amount fields above, so decimal values are not turned
     * into binary floats. It is null until set, and its getter supplies the default.
     */
    @SerializedName("PacketEarnAmount")
    private BigDecimal packetEarnAmount;

    /**
     * Uses the same BigDecimal form as the packet earn amount, and its getter also defaults it to
     * zero.
     */
    @SerializedName("PayEarnAmount")
    private BigDecimal payEarnAmount;

    /**
     * 现金券扣款金额
     */
    @SerializedName("PacketFeeAmount")
    private String packetFeeAmount;

    /**
     * 支付记录ID
     */
    @SerializedName("PayId")
    private String payId;

    public long getConsumeLogId() {
        return consumeLogId;
    }

    public String getGmtCreate() {
        if (gmtCreate == null) {
            return "";
        }
        return gmtCreate;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        if (userName == null) {
            return "";
        }
        return userName;
    }

    /**
     * The float amounts are primitives, so when the key is missing the field stays at 0 and an
     * absent amount reads as zero.
     */
    public float getOriginalAccount() {
        return originalAccount;
    }

    public float getPayAccount() {
        return payAccount;
    }

    public float getPacketAccount() {
        return packetAccount;
    }

    public float getAisleCommissAccount() {
        return aisleCommissAccount;
    }

    public float getPlatformCommissAccount() {
        return platformCommissAccount;
    }

    /**
     * Reads the capitalized field Income, which is mapped from the "Income" key like the other
     * fields.
     */
    public float getIncome() {
        return Income;
    }

    public long getTicketGrantId() {
        return ticketGrantId;
    }

    /**
     * Can return null when no ticket log was present, because unlike the string getters there is
     * no default object here.
     */
    public TicketGrand getTicketGrandLog() {
        return ticketGrandLog;
    }

    public String getPaymentDesc() {
        if (paymentDesc == null) {
            return "";
        } else {
            return paymentDesc;
        }
    }

    public String getMerchantUserName() {
        if (merchantUserName == null) {
            return "";
        }
        return merchantUserName;
    }

    public long getDrawLogId() {
        return drawLogId;
    }

    /**
     * A missing value is replaced once by a BigDecimal of zero with scale 0, and that value is
     * stored. Repeated calls therefore return the same instance, and callers can add or compare
     * without a null check.
     */
    public BigDecimal getPacketEarnAmount() {

        if (packetEarnAmount == null) {
            packetEarnAmount = new BigDecimal(0);
        }

        return packetEarnAmount;
    }

    /**
     * Uses the same lazy zero default as getPacketEarnAmount and keeps the value in the field
     * after the first call.
     */
    public BigDecimal getPayEarnAmount() {

        if (payEarnAmount == null) {
            payEarnAmount = new BigDecimal(0);
        }

        return payEarnAmount;
    }
}
