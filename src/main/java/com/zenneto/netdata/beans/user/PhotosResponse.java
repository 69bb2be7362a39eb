/*
 * One page of PhotosInfo entries together with their paging properties.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.response.BaseResponse;

import java.util.List;

public class PhotosResponse extends BaseResponse {
    private PageProps PagedProps;
    private List<PhotosInfo> List;

    public PageProps getPagedProps() {
        return PagedProps;
    }

    /**
     * Returns the raw list with no fallback, so this is null if nothing was set.
     */
    public List<PhotosInfo> getList() {
        return List;
    }
}
