/*
 * BaseBean subtype carrying one GiftCheckResult, null until the field is filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class GiftCheckResponse extends BaseBean {
    private GiftCheckResult Result;

    public GiftCheckResult getResult() {
        return Result;
    }
}
