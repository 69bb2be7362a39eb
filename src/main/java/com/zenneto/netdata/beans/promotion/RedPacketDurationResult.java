/*
 * Remaining campaign time kept as a raw string, plus a completion flag that reads false when
 * absent.
 */
package com.zenneto.netdata.beans.promotion;

public class RedPacketDurationResult {

    //活动结束剩余持续时间
    private String Duration;
    //活动是否完成
    private boolean IsComplete;

    public String getDuration() {
        return Duration;
    }

    public boolean isComplete() {
        return IsComplete;
    }
}
