package com.zenneto.netdata.request.login;

public class LoginRequest {
    private String password;
    private String userName;
    private String validateCode;

    public String getPassword() {
        return password;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
