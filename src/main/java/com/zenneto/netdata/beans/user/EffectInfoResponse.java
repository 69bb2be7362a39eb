/*
 * BaseResponse subtype carrying one EffectInfoResult, null until the field is filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.response.BaseResponse;

public class EffectInfoResponse extends BaseResponse {
    private EffectInfoResult Result;

    public EffectInfoResult getResult() {
        return Result;
    }
}
