/*
 * Mutable record of one saved account: user id, name, a password and an encrypted password, each
 * with a getter and a setter.
 */
package com.zenneto.switchaccount;

public class SwitchAccountInfo {
    /**
     * Stored alongside userPassword, and nothing in this class keeps the two in step.
     */
    private String encryptPassword;
    private long userId;
    private String userName;
    private String userPassword;

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
