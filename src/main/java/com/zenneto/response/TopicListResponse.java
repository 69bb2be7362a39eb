/*
 * Base response pairing a topic list, held in the Result field and read through getList, with
 * paging properties.
 */
package com.zenneto.response;

import java.util.List;

public class TopicListResponse extends BaseResponse {

    public PageProps getPagedProps() {
        return PagedProps;
    }

    private PageProps PagedProps;

    public List<TopicInfo> getList() {
        return Result;
    }

    private List<TopicInfo> Result;
}
