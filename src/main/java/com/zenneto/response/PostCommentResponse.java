/*
 * Holds the outcome of posting a comment: the new comment id, a message, a success flag, and the
 * points and charm awarded. It does not extend BaseResponse, so the message and the status are its
 * only outcome fields.
 */
package com.zenneto.response;

/**
 * 评论发帖返回的相应Bean
 */
public class PostCommentResponse {
    /**
     * 返回的commentID
     */
    private long CommentID;

    /**
     * 返回结果信息
     */
    private String Message;

    /**
     * 评论结果
     */
    private boolean CommentStatus;

    /**
     * 增加的积分 0为不增加
     */
    private int IntegralNumber;

    /**
     * 增加的魅力值 0为不增加
     */
    private int PrestigeNumber;

    /**
     * The comment id is a long, unlike the String InfoId in PostInfoResult.
     */
    public long getCommentID() {
        return CommentID;
    }

    public String getMessage() {
        return Message;
    }

    public boolean getCommentStatus() {
        return CommentStatus;
    }

    public int getIntegralNumber() {
        return IntegralNumber;
    }

    public int getPrestigeNumber() {
        return PrestigeNumber;
    }
}
