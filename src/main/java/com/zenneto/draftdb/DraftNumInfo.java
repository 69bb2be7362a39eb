/*
 * Holds counts of failed and total drafts, with setters only and no getters.
 */
package com.zenneto.draftdb;

public class DraftNumInfo {
    private int failedNum;
    private int totalNum;

    public void setFailedNum(int failedNum) {
        this.failedNum = failedNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
