/*
 * Login fields: user name and password have setters, but the validate code has only a getter, so
 * nothing here sets it.
 */
package com.zenneto.request;

public class LoginRequest {
    private String password;
    private String userName;
    private String validateCode;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidateCode() {
        return validateCode;
    }
}
