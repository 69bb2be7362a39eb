/*
 * Groups five string keys for comment events as interface fields, which are implicitly public
 * static final compile-time constants.
 */
package com.zenneto.constants.posts;

public interface CommentKeys {

    String editCommentBridgeCallKey = "ch_edit_comment_bridge_call";
    String clickCommentKey = "ch_click_comment";
    String receiveCommentInfo = "ch_receive_comment_info";
    String receiveReplyCommentInfo = "ch_receive_reply_comment_info";
    String newReplyNotify = "ch_new_reply_notice";

}
