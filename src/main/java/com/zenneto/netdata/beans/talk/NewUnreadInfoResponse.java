/*
 * Wraps one NewUnreadInfo in Result beside the State and Message envelope.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.response.NewUnreadInfo;

/**
 * Unread counts of the message centre.
 */
public class NewUnreadInfoResponse extends BaseBean {
    private NewUnreadInfo Result;

    public NewUnreadInfo getResult() {
        return Result;
    }
}
