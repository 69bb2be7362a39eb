/*
 * A mutable pair of counts, failedNum and totalNum, with getters and setters; both start at 0, and
 * nothing keeps them consistent with each other.
 */
package com.zenneto.beans;

public class DraftNumInfo {
    private int failedNum;
    private int totalNum;

    public int getFailedNum() {
        return failedNum;
    }

    public void setFailedNum(int failedNum) {
        this.failedNum = failedNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
