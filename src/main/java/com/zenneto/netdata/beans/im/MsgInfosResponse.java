/*
 * Page of MsgInfoResponse rows with its PageProps paging data; both getters return null when the
 * keys are absent.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.PageProps;

import java.util.List;

/**
 * 好友的消息列表
 *
 */

public class MsgInfosResponse {
    private List<MsgInfoResponse> LastMsgInfos;
    private PageProps PageProps;

    public List<MsgInfoResponse> getLastMsgInfos() {
        return LastMsgInfos;
    }

    public PageProps getPageProps() {
        return PageProps;
    }

}
