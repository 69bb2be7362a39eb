/*
 * A read-only record of a user ID, a name and a rate. There are no setters, so the fields are
 * filled from outside this class.
 */
package com.zenneto.response;

/**
 * 
 * 描述：论坛活跃用户信息
 */
public class ForumActiveUserInfo {
    private long UserId;
    private String UserName;
    private double Rate;
    
    public long getUserId() {
        return UserId;
    }
    public String getUserName() {
        return UserName;
    }
    public double getRate() {
        return Rate;
    }

}
