package com.zenneto.im.manager;

public class CIMConversationListGetOption {
    private int excludeUserId;
    private int lastSendTime;
    private int maxNum;
    private int type;

    public void setExcludeUserId(int excludeUserId) {
        this.excludeUserId = excludeUserId;
    }

    public void setLastSendTime(int lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
