/*
 * BaseResponse subclass whose Result holds a OneKeyLoginOpenState; getResult returns null when
 * Result is unset.
 */
package com.zenneto.netdata.beans.login;

import com.zenneto.response.BaseResponse;

public class OneKeyLoginOpenStateResponse extends BaseResponse {
    private OneKeyLoginOpenState Result;

    public OneKeyLoginOpenState getResult() {
        return Result;
    }
}
