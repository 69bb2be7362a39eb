/*
 * Reply wrapping a UserStateResultResponse. When Result is missing, getResult creates and stores
 * an empty one, so it never returns null.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.response.UserStateResultResponse;

public class UserStateResponse extends  BaseBean {

    private UserStateResultResponse Result;

    public UserStateResultResponse getResult() {
        if (Result == null) {
            Result = new UserStateResultResponse();
        }
        return Result;
    }

    public void setResult(UserStateResultResponse result) {
        Result = result;
    }
}
