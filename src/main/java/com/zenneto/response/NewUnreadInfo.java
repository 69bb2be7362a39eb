/*
 * Collects the latest unread counts for comments, likes, mentions, private letters, comment
 * mentions and gifts, plus an optional HotPushMsg.
 */
package com.zenneto.response;

/**
 * 获取最新未读消息数Bean
 */
public class NewUnreadInfo {

    /**
     * 最新评论次数
     */
    private int CommentCount;

    /**
     * 最新收到点赞次数
     */
    private int PraiseCount;

    /**
     * 最新提到我的次数
     */
    private int CallMeCount;

    /**
     * 最新私信次数
     */
    private int PrivateLetterCount;

    /**
     * 最新@回复
     */
    private int CallMeCommentCount;

    /**
     * 最新礼物
     */
    private int GiftMsgCount;

    /**
     * 热炸消息
     */
    private HotPushMsg HotPushMsg;

    /**
     * Each count is an int, so a caller can add them together for a combined total.
     */
    public int getCommentCount() {
        return CommentCount;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    public int getCallMeCount() {
        return CallMeCount;
    }

    public int getPrivateLetterCount() {
        return PrivateLetterCount;
    }

    public int getCallMeCommentCount() {
        return CallMeCommentCount;
    }

    public int getGiftMsgCount() {
        return GiftMsgCount;
    }

    /**
     * HotPushMsg may be null, so check it before use; it is the only field with a setter, which
     * lets callers replace or clear it while the counts stay read-only.
     */
    public HotPushMsg getHotPushMsg() {
        return HotPushMsg;
    }

    public void setHotPushMsg(HotPushMsg hotPushMsg) {
        HotPushMsg = hotPushMsg;
    }

}
