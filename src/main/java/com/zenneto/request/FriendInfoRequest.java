/*
 * Extends PageInfo with a sort code, a group id held in friendPageIndex, and currentDelayFlag. Per
 * its note, currentDelayFlag selects newest (0) or upload (1) loading.
 */
package com.zenneto.request;

/**
 * 好友信息列表请求对象
 */
public class FriendInfoRequest extends PageInfo {

    private int orderBy;
    private int friendPageIndex;//分组id
    private int currentDelayFlag;//最新与上载标识0表示最新、1表示上载

    /**
     * Values other than 0 and 1 are stored as given.
     */
    public void setCurrentDelayFlag(int currentDelayFlag) {
        this.currentDelayFlag = currentDelayFlag;
    }

    public int getCurrentDelayFlag() {
        return currentDelayFlag;
    }

    public void setFriendPageIndex(int friendPageIndex) {
        this.friendPageIndex = friendPageIndex;
    }

    public int getFriendPageIndex() {
        return friendPageIndex;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getOrderBy() {
        return orderBy;
    }

}
