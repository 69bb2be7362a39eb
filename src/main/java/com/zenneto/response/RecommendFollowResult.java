/*
 * Holds two user lists, WRecommend of RecommendFollowActive entries and WAU of RecommendFollowHot
 * entries; either may be null.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取推荐关注信息Bean
 */
public class RecommendFollowResult {

    /**
     * 后台推荐
     */
    private List<RecommendFollowActive> WRecommend;

    /**
     * 热门瞬说信息
     */
    private List<RecommendFollowHot> WAU;

    public List<RecommendFollowActive> getWRecommend() {
        return WRecommend;
    }

    public List<RecommendFollowHot> getWAU() {
        return WAU;
    }
}
