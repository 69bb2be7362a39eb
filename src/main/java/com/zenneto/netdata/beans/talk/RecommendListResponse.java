/*
 * Wraps a RecommendInfosResult in its Result field. getResult returns a new empty result when none
 * is set, so chained getters never see null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class RecommendListResponse extends BaseBean {
    private RecommendInfosResult Result;

    public RecommendInfosResult getResult() {
        return Result == null ? new RecommendInfosResult() : Result;
    }

    public void setResult(RecommendInfosResult result) {
        Result = result;
    }
}
