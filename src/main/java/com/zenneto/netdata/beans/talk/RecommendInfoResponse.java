package com.zenneto.netdata.beans.talk;

import java.util.List;

public class RecommendInfoResponse {
    private String AdList;
    private String Recommends;
    private List<SlideInfo> Slides;

    public String getAdList() {
        return AdList;
    }

    public String getRecommends() {
        return Recommends;
    }

    public List<SlideInfo> getSlides() {
        return Slides;
    }
}
