/*
 * Carries ad items, slides and a recommendation list as a plain holder. Unlike
 * RecommendInfosResult, its getters return the fields unchanged, so any of them may be null until
 * a setter runs.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.ad.ADItem;

import java.util.List;

public class RecommendListResult {
    private List<ADItem> AdList;
    private List<SlideInfo> Slides;
    private List<RecommendInfo> RecommendList;

    public List<ADItem> getAdList() {
        return AdList;
    }

    public void setAdList(List<ADItem> adList) {
        AdList = adList;
    }

    public List<SlideInfo> getSlides() {
        return Slides;
    }

    public void setSlides(List<SlideInfo> slides) {
        Slides = slides;
    }

    public List<RecommendInfo> getRecommendList() {
        return RecommendList;
    }

    public void setRecommendList(List<RecommendInfo> recommendList) {
        RecommendList = recommendList;
    }
}
