/*
 * Holds one wallet record: an id, plus amount, balance, direction, remark and date, all kept as
 * strings. The class has no setters, and each string getter turns a null field into an empty
 * string.
 */
package com.zenneto.netdata.beans.coupon;

public class WalletInfo {

    private long Id;

    private String PayDirection;
    private String Balance;

    private String Remark;

    private String OccurAmount;

    private String OccurDate;

    public long getId() {
        return Id;
    }

    /**
     * Because null becomes "", callers cannot tell a missing value from an empty one.
     */
    public String getPayDirection() {
        return PayDirection == null ? "" : PayDirection;
    }

    public String getBalance() {
        return Balance == null ? "" : Balance;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }

    public String getOccurAmount() {
        return OccurAmount == null ? "" : OccurAmount;
    }

    public String getOccurDate() {
        return OccurDate == null ? "" : OccurDate;
    }
}
