package com.zenneto.im.manager;

import com.zenneto.im.bean.CIMMessage;

public class CIMConversation {
    private String content;
    private String faceUrl;
    private int fromType;
    private CIMMessage lastMessage;
    private long recipientUser;
    private String recipientUserAvatar;
    private String recipientUserName;
    private String showName;
    private int timestamp;
    private int unreadCount;
    private long userID;

    public String getContent() {
        return content;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getFromType() {
        return fromType;
    }

    public CIMMessage getLastMessage() {
        return lastMessage;
    }

    public long getRecipientUser() {
        return recipientUser;
    }

    public String getRecipientUserAvatar() {
        return recipientUserAvatar;
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    public String getShowName() {
        return showName;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getUserID() {
        return userID;
    }
}
