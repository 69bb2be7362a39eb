/*
 * Mutable request holder with an operation type, a site id and a user id.
 */
package com.zenneto.request;

public class MaterialBoxRequest {
    private int operationType;
    /**
     * Site id is an int here, while user id is a long.
     */
    private int siteId;
    private long userId;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
