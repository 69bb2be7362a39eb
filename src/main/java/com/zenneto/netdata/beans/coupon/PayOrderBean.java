/*
 * Holds a pay order: its ID, business code, transaction number, payer and payee account IDs,
 * merchant name, subject, float total amount, expiry in seconds and a string status. String
 * getters return an empty string in place of null. Numeric getters return the stored primitive,
 * which is 0 when never set. Only the ID has a setter.
 */
package com.zenneto.netdata.beans.coupon;

/**
 * 支付订单
 * 
 * 
 */
public class PayOrderBean {

    /**
     * 支付ID
     */
    private long Id;

    /**
     * 支付业务标识
     */
    private String BizCode;

    /**
     * 交易单号
     */
    private String TransactionId;

    /**
     * 付款账号ID
     */
    private long PayerAccountId;

    /**
     * 收款账号ID
     */
    private long PayeeAccountId;

    /**
     * 收款方户名
     */
    private String MerchantName;

    /**
     * 主题
     */
    private String Subject;

    /**
     * 总金额
     */
    private float TotalAmount;

    /**
     * 过期时间
     */
    private long ExpireTimeSeconds;

    /**
     * 支付状态
     */
    private String Status;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getBizCode() {
        if (BizCode == null) {
            return "";
        }
        return BizCode;
    }

    public String getTransactionId() {
        if (TransactionId == null) {
            return "";
        }
        return TransactionId;
    }

    public long getPayerAccountId() {
        return PayerAccountId;
    }

    public long getPayeeAccountId() {
        return PayeeAccountId;
    }

    public String getMerchantName() {
        if (MerchantName == null) {
            return "";
        }
        return MerchantName;
    }

    public String getSubject() {
        if (Subject == null) {
            return "";
        }
        return Subject;
    }

    /**
     * Stored as a float, while OrderDetail keeps its amounts as BigDecimal.
     */
    public float getTotalAmount() {
        return TotalAmount;
    }

    /**
     * Holds an expiry count in seconds as a long, and nothing in this type converts it into a
     * point in time.
     */
    public long getExpireTimeSeconds() {
        return ExpireTimeSeconds;
    }

    public String getStatus() {
        if (Status == null) {
            return "";
        }
        return Status;
    }
}
