/*
 * Wraps a list of InterestVideoInfo beans in Result, beside BaseBean's State and Message envelope.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class InterestVideoListResponse extends BaseBean {
    private List<InterestVideoInfo> Result;

    public List<InterestVideoInfo> getResult() {
        return Result;
    }
}
