package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.ad.ADItem;

import java.util.List;

/**
 * Headline page: slides, recommended posts and the ads to mix in.
 */
public class RecommendInfoResponse extends BaseBean {
    private List<SlideInfo> Slides;
    private List<RecommendInfo> Recommends;
    private List<ADItem> AdList;

    public List<SlideInfo> getSlides() {
        return Slides;
    }

    public List<RecommendInfo> getRecommends() {
        return Recommends;
    }

    public List<ADItem> getAdList() {
        return AdList;
    }
}
