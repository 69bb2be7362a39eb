/*
 * Holds both the carousel slides and the recommended items; it does not extend BaseResponse, and
 * either list may be null.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取推荐信息Bean
 */
public class RecommendInfoResponse {

    /**
     * 轮播图列表
     */
    private List<SlideInfo> Slides;

    /**
     * 推荐列表
     */
    private List<RecommendInfo> Recommends;

    public List<SlideInfo> getSlides() {
        return Slides;
    }

    public List<RecommendInfo> getRecommends() {
        return Recommends;
    }
}
