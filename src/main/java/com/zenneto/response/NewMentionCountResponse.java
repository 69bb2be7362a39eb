/*
 * Holds two separate counts of new mentions, one for posts and one for comments; it does not
 * extend BaseResponse.
 */
package com.zenneto.response;

/**
 * 获取有提到我的通知信息ResponseBean
 */
public class NewMentionCountResponse {

    /**
     * 我的帖子被@
     */
    private int NewCallMeCount;

    /**
     * 我的评论被@
     */
    private int NewCallMeCommentCount;

    public int getNewCallMeCount() {
        return NewCallMeCount;
    }

    public int getNewCallMeCommentCount() {
        return NewCallMeCommentCount;
    }
}
