/*
 * Holds one int CanLottery value, which is 0 when unset.
 */
package com.zenneto.netdata.beans.user;

public class TaskResult {

    private int CanLottery;

    public int getCanLottery() {
        return CanLottery;
    }
}
