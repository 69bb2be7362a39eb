/*
 * Wraps a single RewardOp as Result on top of the BaseResponse fields, and defines no setter for
 * it.
 */
package com.zenneto.response;

/**
 * 
 * 描述：打赏积分、打赏开关信息解析
 */
public class RewardOpResponse extends BaseResponse{

    private RewardOp Result;

    public RewardOp getResult() {
        return Result;
    }

}
