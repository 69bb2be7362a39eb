/*
 * Holds one conversation row in the shape that CIMConversationManagerImpl.toConversations fills.
 * The peer fields hold the other side of the conversation. The recipient fields copy the last
 * message's recipient. The remaining fields hold the last message text and its time, the unread
 * count, a from type and a message object. When the logged-in user sent the last message, the peer
 * fields and the recipient fields hold the same person.
 */
package com.zenneto.im.manager;

import com.zenneto.im.bean.CIMMessage;

/**
 * A conversation: the peer (userID, showName, faceUrl), the recipient, the last message and unread count.
 */
public class CIMConversation {
    /**
     * Id of the other side: the recipient when the logged-in user sent the last message, otherwise
     * the sender.
     */
    private long userID;
    private String showName;
    private String faceUrl;
    /**
     * Set from the last message's recipient, which may be the logged-in user, unlike userID.
     */
    private long recipientUser;
    private String recipientUserName;
    private String recipientUserAvatar;
    private String content;
    /**
     * Last send time as an int, taken from the row's lastSendTime; the dating server path fills
     * that value from the server's Unix time.
     */
    private int timestamp;
    /**
     * Unread messages in this conversation, copied from the server row or the local row.
     */
    private int unreadCount;
    private int fromType;
    /**
     * Built from the same row by CIMTransform.toMessage.
     */
    private CIMMessage lastMessage;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public long getRecipientUser() {
        return recipientUser;
    }

    public void setRecipientUser(long recipientUser) {
        this.recipientUser = recipientUser;
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.recipientUserName = recipientUserName;
    }

    public String getRecipientUserAvatar() {
        return recipientUserAvatar;
    }

    public void setRecipientUserAvatar(String recipientUserAvatar) {
        this.recipientUserAvatar = recipientUserAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public CIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(CIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
}
