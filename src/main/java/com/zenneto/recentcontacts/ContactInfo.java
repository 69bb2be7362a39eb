/*
 * Plain holder for one contact entry: a group flag, a numeric user id and a display name, each
 * with a getter and a setter and no checks.
 */
package com.zenneto.recentcontacts;

public class ContactInfo {
    private boolean isGroup;
    private long userID;
    private String userName;

    public boolean getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
