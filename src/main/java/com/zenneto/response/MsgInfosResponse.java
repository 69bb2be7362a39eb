/*
 * Pairs a page of conversation summaries with PageProps; it does not extend BaseResponse, so these
 * two fields are all it carries.
 */
package com.zenneto.response;

import java.util.List;

/**
 * 获取会话消息记录信息列表ResponseBean
 */
public class MsgInfosResponse {

    /**
     * 会话信息列表
     */
    private List<MsgInfoResponse> LastMsgInfos;

    /**
     * 页信息
     */
    private PageProps PageProps;

    public List<MsgInfoResponse> getLastMsgInfos() {
        return LastMsgInfos;
    }

    public PageProps getPageProps() {
        return PageProps;
    }
}
