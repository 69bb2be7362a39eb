/*
 * Award amount as a nullable string, and a first title whose getter turns null into an empty
 * string.
 */
package com.zenneto.netdata.beans.promotion;

public class TaskAwardResult {
    private String Amount;
    private String FirstTitle;

    public String getAmount() {
        return Amount;
    }

    public String getFirstTitle() {
        return FirstTitle == null ? "" : FirstTitle;
    }
}
