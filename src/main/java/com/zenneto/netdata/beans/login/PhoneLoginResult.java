/*
 * Read-only result of a phone login: user ID, user name, access token and password. The password
 * field and its getter use the spelling PassWord.
 */
package com.zenneto.netdata.beans.login;

public class PhoneLoginResult {
    private long UserID;
    private String UserName;
    private String AccessToken;
    private String PassWord;

    public long getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public String getPassWord() {
        return PassWord;
    }
}
