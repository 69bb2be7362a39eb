/*
 * Holds the detail of one consumption record: the merchant, status and pay type codes, the paid
 * and original amounts as BigDecimal, the linked ticket and packet grant info, a business image
 * and link, and the order numbers. The string getters for time, merchant name, business image and
 * link, order number and status name return an empty string in place of null. The BigDecimal
 * amounts, the pay ID and both grant logs are returned as stored and can be null. This type
 * extends BaseBean itself and uses PacketGrand rather than PacketGrandLog for the packet info.
 */
package com.zenneto.netdata.beans.coupon;

import com.zenneto.netdata.beans.BaseBean;

import java.math.BigDecimal;

/**
 * 消费记录详情
 * 
 * 
 */
public class OrderDetail extends BaseBean {

    private long ConsumeLogId;

    private String GmtCreate;

    private long MerchantUserId;

    private String MerchantUserName;

    private int Status;

    private int PayType;

    private BigDecimal PayAccount;

    private long TicketGrantId;

    private long PacketGrantId;

    private TicketGrand TicketGrandLog;

    private PacketGrand PacketGrandLog;

    private BigDecimal OriginalAccount;

    private String PayId;

    private String BusinessImg;

    private String BusinessUrl;

    private long OrderId;

    private String OrderNo;

    private String StatusName;

    public long getConsumeLogId() {
        return ConsumeLogId;
    }

    public String getGmtCreate() {
        if (GmtCreate == null) {
            return "";
        }
        return GmtCreate;
    }

    public long getMerchantUserId() {
        return MerchantUserId;
    }

    public String getMerchantUserName() {

        if (MerchantUserName == null) {
            return "";
        }

        return MerchantUserName;
    }

    public int getStatus() {
        return Status;
    }

    public int getPayType() {
        return PayType;
    }

    /**
     * Returns null when no amount was set, because there is no zero default here, unlike the earn
     * amounts in BusinessOrderDetail.
     */
    public BigDecimal getPayAccount() {
        return PayAccount;
    }

    public long getTicketGrantId() {
        return TicketGrantId;
    }

    public long getPacketGrantId() {
        return PacketGrantId;
    }

    public TicketGrand getTicketGrandLog() {
        return TicketGrandLog;
    }

    public PacketGrand getPacketGrandLog() {
        return PacketGrandLog;
    }

    public BigDecimal getOriginalAccount() {
        return OriginalAccount;
    }

    /**
     * This is the only string getter here without an empty-string fallback.
     */
    public String getPayId() {
        return PayId;
    }

    public String getBusinessImg() {

        if (BusinessImg == null) {
            return "";
        }

        return BusinessImg;
    }

    public String getBusinessUrl() {

        if (BusinessUrl == null) {
            return "";
        }

        return BusinessUrl;
    }

    public long getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {

        if (OrderNo == null) {
            return "";
        }

        return OrderNo;
    }

    public String getStatusName() {

        if (StatusName == null) {
            return "";
        }

        return StatusName;
    }
}
