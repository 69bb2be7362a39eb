/*
 * Wraps one UserAccountInfo as the Result of a BaseBean response.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class UserAccountInfoResponse extends BaseBean {
    private UserAccountInfo Result;

    public UserAccountInfo getResult() {
        return Result;
    }

}
