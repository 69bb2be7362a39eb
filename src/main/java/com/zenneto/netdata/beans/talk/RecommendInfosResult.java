/*
 * Holds one page of recommendations: paging properties, an ad list and a recommendation list. Each
 * getter returns an empty object when its field is null, so callers need no null checks.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.ad.ADItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendInfosResult {
    private PageProps PagedProps;
    private List<ADItem> AdList;
    private List<RecommendInfo> Recommends;

    public PageProps getPagedProps() {
        return PagedProps == null ? new PageProps() : PagedProps;
    }

    public void setPagedProps(PageProps pageProps) {
        PagedProps = pageProps;
    }

    /**
     * When the field is null, each call builds a new list that is not stored, so items added to
     * the returned list are not kept.
     */
    public List<ADItem> getAdList() {
        return AdList == null ? new ArrayList<>() : AdList;
    }

    public void setAdList(List<ADItem> adList) {
        AdList = adList;
    }

    public List<RecommendInfo> getRecommends() {
        return Recommends == null ? new ArrayList<>() : Recommends;
    }

    public void setRecommends(List<RecommendInfo> recommends) {
        Recommends = recommends;
    }
}
