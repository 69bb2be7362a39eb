/*
 * A push title and an int push time; the time reads 0 when absent.
 */
package com.zenneto.netdata.beans.talk;

public class HotPushMsg {
    private String PushTitle;
    private int PushTime;

    public String getPushTitle() {
        return PushTitle;
    }

    public int getPushTime() {
        return PushTime;
    }

}
