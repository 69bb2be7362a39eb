/*
 * Reply holding a single Count value alongside the inherited State.
 */
package com.zenneto.netdata.beans.friend;

/**
 * 查看新粉丝，返回的Json解析类
 */
public class FansNoticeResponse extends FriendBase {


    private int Count;

    public int getCount() {
        return Count;
    }
}
