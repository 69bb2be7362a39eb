/*
 * Holds one page of user results and its paging data; both getters may return null, and
 * getPageProps reads the field spelled PagedProps, the spelling a reflective reader matches.
 */
package com.zenneto.netdata.beans.search;

import com.zenneto.netdata.beans.PageProps;
import com.zenneto.response.UserBaseResponse;

import java.util.List;

public class SearchUserResponse {

    private List<UserBaseResponse> List;
    private PageProps PagedProps;

    public java.util.List<UserBaseResponse> getList() {
        return List;
    }

    public PageProps getPageProps() {
        return PagedProps;
    }
}
