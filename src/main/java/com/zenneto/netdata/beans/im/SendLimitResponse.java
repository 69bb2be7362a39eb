/*
 * When Result is missing, getResult creates and stores an empty SendLimit, whose CheckState then
 * reads 0 and whose Message is null.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;

/**
 * 发言限制
 */
public class SendLimitResponse extends BaseBean {

    private SendLimit Result;

    public SendLimit getResult() {
        if (Result == null) {
            Result = new SendLimit();
        }
        return Result;
    }
}
