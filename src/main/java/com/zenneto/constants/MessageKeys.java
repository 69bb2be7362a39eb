/*
 * Keys for message events: clearing unread messages, clearing new-fan counts, and the notification
 * receive scope; each starts with ch_.
 */
package com.zenneto.constants;

public interface MessageKeys {

    /**
     * 清除未读消息
     */
    String clearUnreadMessage = "ch_clear_unread_message";

    /**
     * 清除新粉丝数
     */
    String clearNewFansMessage = "ch_clear_new_fans";

    /**
     * 接收通知范围
     */
    String receiveMessageScope = "ch_receive_message_scope";

}
