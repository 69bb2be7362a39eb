/*
 * Adds one integer, friendPageIndex, to the PageInfo request it extends; it defaults to 0 and is
 * stored unchecked.
 */
package com.zenneto.request;

/**
 * 动态列表请求对象
 */
public class DynamicLisRequest extends PageInfo {

    private int friendPageIndex;

    public int getFriendPageIndex() {
        return friendPageIndex;
    }

    public void setFriendPageIndex(int friendPageIndex) {
        this.friendPageIndex = friendPageIndex;
    }

}
