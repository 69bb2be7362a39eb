/*
 * Wraps RuleState in Result beside the BaseBean fields; getResult may return null.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.netdata.beans.BaseBean;

public class RuleStateResponse extends BaseBean {

    private RuleState Result;

    public RuleState getResult() {
        return Result;
    }
}
