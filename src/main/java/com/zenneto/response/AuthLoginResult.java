/*
 * Login outcome: a message, a new-registration flag, the user id, an access token, a password and
 * a user name. Nothing here assigns these fields, so each stays null, false or 0 unless it is
 * filled from outside.
 */
package com.zenneto.response;

public class AuthLoginResult {

    private String Message;
    private boolean IsNewReg;
    private long UserID;
    private String AccessToken;
    private String Password;
    private String UserName;

    public String getMessage() {
        return Message;
    }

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
