/*
 * Exposes a RecommendListResult through a getter only; there is no setter here and no null guard,
 * so getResult may return null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class RecommendNewListResponse extends BaseBean {
    private RecommendListResult Result;

    public RecommendListResult getResult() {
        return Result;
    }
}
