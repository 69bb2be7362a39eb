/*
 * Carries the result of a reward post as a raw String, next to the inherited BaseResponse fields.
 */
package com.zenneto.response;

public class RewardPostResponse extends BaseResponse{
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        this.Result = result;
    }
}
