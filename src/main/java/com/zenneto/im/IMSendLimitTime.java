package com.zenneto.im;

public class IMSendLimitTime {
    private int expireTime;
    private long startTime;

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
