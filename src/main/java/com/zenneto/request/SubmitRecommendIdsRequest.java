/*
 * Adds a comma-separated id string, such as 101,102,103, to the site and device ids of
 * RecommendRequestBase.
 */
package com.zenneto.request;

/**
 * 提交推荐id的请求对象
 */
public class SubmitRecommendIdsRequest extends RecommendRequestBase {

    private String recommendIds;//点击了更多上一批被推荐用户Id串，以英文逗号分隔

    public void setRecommendIds(String recommendIds) {
        this.recommendIds = recommendIds;
    }

    public String getRecommendIds() {
        return recommendIds;
    }

}
