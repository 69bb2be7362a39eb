/*
 * Read-only holder for a long Result, for values beyond int range.
 */
package com.zenneto.netdata.beans;

/**
 * 返回结果为一个整型数
 */
public class LongResultResponse extends BaseBean {
    private long Result;

    public long getResult() {
        return Result;
    }
}
