package com.zenneto.response;

public class ActiveUserInfo {
    private long UserId;
    public Object CREATOR;

    public long getUserId() {
        return UserId;
    }
}
