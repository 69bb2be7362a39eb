/*
 * Page of UpMeInfoResponse rows read from PraiseInfos and exposed through getList, with PageProps
 * paging data; either getter may return null.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.PageProps;

import java.util.List;

/**
 * 获取up我好友的记录
 */

public class UpMeInfosResponse {
    private List<UpMeInfoResponse> PraiseInfos;
    private PageProps PageProps;

    public List<UpMeInfoResponse> getList() {
        return PraiseInfos;
    }

    public PageProps getPageProps() {
        return PageProps;
    }

}
