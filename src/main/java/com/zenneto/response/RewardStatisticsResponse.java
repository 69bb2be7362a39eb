/*
 * Wraps a RewardStatisticsResult as Result, alongside the inherited BaseResponse fields.
 */
package com.zenneto.response;

/**
 * 
 * 描述：A包打赏统计信息解析
 */
public class RewardStatisticsResponse extends BaseResponse {
    private RewardStatisticsResult Result;

    public RewardStatisticsResult getResult() {
        return Result;
    }

}
