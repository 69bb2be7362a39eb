/*
 * Response carrying one DatingUnreadMsgNumberResult; unlike the list responses, getResult may
 * return null.
 */
package com.zenneto.netdata.beans.dating;

import com.zenneto.netdata.beans.BaseBean;

public class DatingUnreadMsgNumberResponse extends BaseBean {

    private DatingUnreadMsgNumberResult Result;

    public DatingUnreadMsgNumberResult getResult() {
        return Result;
    }

    /**
     * Assigns Result; this is the only member of the class that sets it.
     */
    public void UnreadNumberResult(DatingUnreadMsgNumberResult result) {
        Result = result;
    }
}
