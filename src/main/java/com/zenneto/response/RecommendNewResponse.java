/*
 * Message response reporting whether new recommendations exist, read through a nested result
 * object.
 */
package com.zenneto.response;

public class RecommendNewResponse extends MessageResponse {
    /**
     * Reads the flag straight from Result, so Result must be non-null or this throws
     * NullPointerException.
     */
    public boolean hasNewRecommend() {
        return Result.hasNewRecommend;
    }

    private RecommendNewResult Result;

    public RecommendNewResponse.RecommendNewResult getResult() {
        return Result;
    }

    public class RecommendNewResult {
        boolean hasNewRecommend;

        private RecommendNewResult() {
        }
    }

}
