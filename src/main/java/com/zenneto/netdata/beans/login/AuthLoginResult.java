/*
 * Read-only result of an auth login: a new-registration flag, user ID, access token, password and
 * user name. There are no setters, and nothing here assigns the fields.
 */
package com.zenneto.netdata.beans.login;

public class AuthLoginResult {
    private boolean IsNewReg;
    private long UserID;
    private String AccessToken;
    private String Password;
    private String UserName;

    public boolean getIsNewReg() {
        return IsNewReg;
    }

    public long getUserID() {
        return UserID;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public String getPassword() {
        return Password;
    }

    public String getUserName() {
        return UserName;
    }
}
