/*
 * Integer Result holder that, unlike the read-only variants, can also be set.
 */
package com.zenneto.netdata.beans;

public class IntegerStatusResponse extends BaseBean {
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
