/*
 * Extends BaseResponse with one page of RecommendInfo items and the PageProps that give its size,
 * index and totals.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取推荐信息列表ResponseBean
 */
public class RecommendListResponse extends BaseResponse {

    /**
     * 推荐列表
     */
    private List<RecommendInfo> List;

    /**
     * 页信息
     */
    private PageProps PagedProps;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    public List<RecommendInfo> getList() {
        return List;
    }

}
