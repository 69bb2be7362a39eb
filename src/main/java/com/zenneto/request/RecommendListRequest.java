/*
 * Adds a pull direction and an ad flag to the site and device ids of RecommendRequestBase. Per the
 * field notes both take 0 or 1, though the setters accept any int.
 */
package com.zenneto.request;

/**
 * 推荐列表请求对象
 */
public class RecommendListRequest extends RecommendRequestBase {

    private int pullType;//加载方式 0：从设备最新时间向更新的话题拉取，1：从设备最老时间向旧话题拉取
    private int needAd;//是否需要推荐广告。 0：不需要，1：需要

    public int getPullType() {
        return pullType;
    }

    public void setPullType(int pullType) {
        this.pullType = pullType;
    }

    public void setNeedAd(int needAd) {
        this.needAd = needAd;
    }

    public int getNeedAd() {
        return needAd;
    }

}
