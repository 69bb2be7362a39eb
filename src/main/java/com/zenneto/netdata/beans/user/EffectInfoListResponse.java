/*
 * Extends BaseBean with a single EffectInfoListResult payload, read through getResult and null
 * when unset.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class EffectInfoListResponse extends BaseBean {
    private EffectInfoListResult Result;

    public EffectInfoListResult getResult() {
        return Result;
    }
}
