/*
 * Response with paging properties and a list of TopicInfo, both returned as stored and possibly
 * null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.response.BaseResponse;

import java.util.List;

public class TopicFavouriteListResponse extends BaseResponse {
    private PageProps PagedProps;
    /**
     * The field is named List; in the getter's return type, List still resolves to java.util.List
     * because Java reads that position as a type.
     */
    private List<TopicInfo> List;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    public List<TopicInfo> getList() {
        return List;
    }
}
