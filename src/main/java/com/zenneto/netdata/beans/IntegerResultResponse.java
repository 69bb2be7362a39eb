/*
 * Read-only holder for an integer Result, which stays 0 when unset.
 */
package com.zenneto.netdata.beans;

/**
 * 返回结果为一个整型数
 */
public class IntegerResultResponse extends BaseBean {
    private int Result;

    public int getResult() {
        return Result;
    }
}
