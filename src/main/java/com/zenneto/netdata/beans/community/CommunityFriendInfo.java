/*
 * Holds only the user id of a community friend, read-only.
 */
package com.zenneto.netdata.beans.community;

public class CommunityFriendInfo {
    private long UserId;

    public long getUserId() {
        return UserId;
    }
}
