/*
 * One page of UserGiftInfo entries together with their paging properties.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class UserGiftInfosResponse extends BaseResponse {

    private PageProps PagedProps;
    private List<UserGiftInfo> List;

    public PageProps getPageProps() {
        return PagedProps;
    }

    /**
     * Never returns null: absent data gives a new empty ArrayList, so additions to it are not
     * stored back.
     */
    public List<UserGiftInfo> getList() {
        return List == null ? new ArrayList<UserGiftInfo>() : List;
    }
}
