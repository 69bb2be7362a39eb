/*
 * Extends BaseResponse with one NewUnreadInfo result that holds the unread counts.
 */
package com.zenneto.response;

/**
 * 获取最新未读消息数ResponseBean
 */
public class NewUnreadInfoResponse extends BaseResponse {

    /**
     * 最新消息信息
     */
    private NewUnreadInfo Result;

    public NewUnreadInfo getResult() {
        return Result;
    }
}
