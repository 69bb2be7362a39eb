/*
 * Wraps one UserBindMobileStateInfo as Result, and extends BaseResponse rather than BaseBean.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class UserBindMobileStateResponse extends BaseResponse {
    private UserBindMobileStateInfo Result;

    public UserBindMobileStateInfo getResult() {
        return Result;
    }
}
