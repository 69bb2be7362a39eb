/*
 * Mutable holder for the arguments of a history fetch. CIMMessageManagerImpl passes userId,
 * lastMsgId and infoType from it to the service's getUserMsgInfos call.
 */
package com.zenneto.im.manager;

public class CIMMessageListGetOption {

    public static final int CIM_GET_NEWER_MSG = 1;
    public static final int CIM_GET_OLDER_MSG = 2;

    private int count;
    /**
     * Passed as the paging anchor to getUserMsgInfos, together with infoType.
     */
    private long lastMsgId;
    private int infoType;
    private long userId;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public long getLastMsgId() {
        return lastMsgId;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
