/*
 * Carries the options of a conversation list request as read by getDatingConversationList.
 */
package com.zenneto.im.manager;

/**
 * Which conversations to list: type 1 local, 2 server; at most maxNum, older than lastSendTime, after excludeUserId.
 */
public class CIMConversationListGetOption {
    /**
     * The manager checks only for 1 (local); any other value takes the server path.
     */
    private int type;
    /**
     * On the server path the loop stops once the list holds this many rows, so 0 or less gives an
     * empty list.
     */
    private int maxNum;
    /**
     * Used only on the local path, where it is passed with maxNum and excludeUserId to the
     * database query.
     */
    private int lastSendTime;
    private long excludeUserId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(int lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public long getExcludeUserId() {
        return excludeUserId;
    }

    public void setExcludeUserId(long excludeUserId) {
        this.excludeUserId = excludeUserId;
    }
}
