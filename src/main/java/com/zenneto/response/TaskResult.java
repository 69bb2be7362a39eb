/*
 * Task result holding a single integer CanLottery value, read-only.
 */
package com.zenneto.response;

public class TaskResult {
    private int CanLottery;

    public int getCanLottery() {
        return CanLottery;
    }
}
