/*
 * Wraps one MyBusinessInfo as the Result payload, on top of whatever BaseResponse carries.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class MyBusinessInfoResponse extends BaseResponse {

    private MyBusinessInfo Result;

    public MyBusinessInfo getResult() {
        return Result;
    }
}
