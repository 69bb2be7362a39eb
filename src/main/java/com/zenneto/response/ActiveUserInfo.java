package com.zenneto.response;

/**
 * A user shown with a forum: id, name and user type (a moderator, see ModeratorsInfo).
 */
public class ActiveUserInfo {
    protected long UserId;
    protected String UserName;
    protected int UserType;

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public int getUserType() {
        return UserType;
    }
}
