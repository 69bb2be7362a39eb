/*
 * Summarizes one merchant income row with its IDs, creation time, user name and income as a
 * string. The string getters return an empty string instead of null.
 */
package com.zenneto.netdata.beans.coupon;

public class BusinessOrderInfo {

    private long ConsumeLogId;

    private long UserId;

    private String GmtCreate;

    private String UserName;

    private String Income;

    public long getConsumeLogId() {
        return ConsumeLogId;
    }

    public long getUserId() {
        return UserId;
    }

    /**
     * Takes an int and widens it to the long field, so user IDs beyond the int range cannot be set
     * through this method.
     */
    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getGmtCreate() {

        if (GmtCreate == null) {
            return "";
        }

        return GmtCreate;
    }

    public String getUserName() {

        if (UserName == null) {
            return "";
        }

        return UserName;
    }

    public String getIncome() {

        if (Income == null) {
            return "";
        }

        return Income;
    }
}
