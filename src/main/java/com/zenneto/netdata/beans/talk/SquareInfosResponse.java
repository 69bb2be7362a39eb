/*
 * Wraps an InfosResult in Result. When the field is null, getResult returns a new empty
 * InfosResult without storing it.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class SquareInfosResponse extends BaseBean {

    private InfosResult Result;

    public InfosResult getResult() {
        return Result == null ? new InfosResult() : Result;
    }

    public void setResult(InfosResult result) {
        Result = result;
    }
}
