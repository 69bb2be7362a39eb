/*
 * Message response whose Result carries the recommendation lists, with a getter but no setter.
 */
package com.zenneto.response;

/**
 * 获取最新的精彩推荐信息
 *
 */
public class RecommendNewListResponse extends MessageResponse {
    private RecommendListResult Result;

	public RecommendListResult getResult() {
		return Result;
	}
    
}
