/*
 * Wraps a single integer Result on top of BaseResponse; what each value means depends on the
 * calling feature.
 */
package com.zenneto.response;

/**
 * 点赞，评论点赞等ResponseBean
 */
public class IntegerStatusResponse extends BaseResponse {

    /**
     * 执行返回的整数状态（具体看对应功能文档）
     */
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
