/*
 * Response with paging properties and a list of TopicInfo held in Result; getList returns Result,
 * and either getter may return null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.response.BaseResponse;

import java.util.List;

public class TopicListResponse extends BaseResponse {
    private PageProps PagedProps;
    private List<TopicInfo> Result;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    public List<TopicInfo> getList() {
        return Result;
    }
}
