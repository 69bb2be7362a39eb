/*
 * Holds one user's id, name, avatar and unread message count, each with a plain getter and setter.
 */
package com.zenneto.netdata.beans.dating;

public class DatingUnreadMsgNumberResult {

    /**
     * UserId is an int here, while the user ids in DatingLastMsgBean are longs.
     */
    private int UserId;
    private String UserName;
    private String UserAvatar;
    /**
     * The unread count starts at zero, and the setter stores any int without checking its range.
     */
    private int NoReadMsgCount;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.UserAvatar = userAvatar;
    }

    public int getNoReadMsgCount() {
        return NoReadMsgCount;
    }

    public void setNoReadMsgCount(int noReadMsgCount) {
        this.NoReadMsgCount = noReadMsgCount;
    }

}
