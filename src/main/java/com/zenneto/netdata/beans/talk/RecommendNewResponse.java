/*
 * Reports whether new recommendations exist, using a boolean flag held in a nested result object.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;

public class RecommendNewResponse extends BaseBean {
    private RecommendNewResult Result;

    /**
     * Reads the flag straight from Result, so Result must be non-null or this call throws
     * NullPointerException.
     */
    public boolean hasNewRecommend() {
        return Result.hasNewRecommend;
    }

    public RecommendNewResult getResult() {
        return Result;
    }

    public class RecommendNewResult {
        boolean hasNewRecommend;

        private RecommendNewResult() {}
    }
}
