/*
 * Wraps one int rule state, which reads 0 when the value is missing.
 */
package com.zenneto.netdata.beans.promotion;

public class RuleState {
    private int RuleState;

    public int getRuleState() {
        return RuleState;
    }
}
