/*
 * Carries a RedPacketDurationResult as Result on top of the BaseBean fields; null when the server
 * omits it.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class RedPacketDurationResponse extends BaseBean {

    private RedPacketDurationResult Result;

    public RedPacketDurationResult getResult() {
        return Result;
    }
}
