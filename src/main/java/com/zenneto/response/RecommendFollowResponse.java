/*
 * Extends BaseResponse with one RecommendFollowResult that holds the recommended and hot user
 * lists.
 */
package com.zenneto.response;

/**
 * 获取关注推荐信息Bean
 */
public class RecommendFollowResponse extends BaseResponse {

    /**
     * 推荐关注结果
     */
    private RecommendFollowResult Result;

    public RecommendFollowResult getResult() {
        return Result;
    }

}
