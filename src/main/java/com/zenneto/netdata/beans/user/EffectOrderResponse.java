/*
 * BaseBean subtype carrying one EffectOrderResult, null until the field is filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class EffectOrderResponse extends BaseBean {
    private EffectOrderResult Result;

    public EffectOrderResult getResult() {
        return Result;
    }
}
