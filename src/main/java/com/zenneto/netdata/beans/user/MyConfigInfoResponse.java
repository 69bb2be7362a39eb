/*
 * Carries a list of MyConfigInfo entries as Result, and extends BaseBean rather than BaseResponse.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class MyConfigInfoResponse extends BaseBean {
    private List<MyConfigInfo> Result;

    public List<MyConfigInfo> getResult() {
        return Result;
    }
}
