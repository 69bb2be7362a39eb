/*
 * Holds a start time and an expire time as ints, both 0 until set; this code does not fix their
 * units.
 */
package com.zenneto.im;

public class IMSendLimitTime {
    private int startTime;
    private int expireTime;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
