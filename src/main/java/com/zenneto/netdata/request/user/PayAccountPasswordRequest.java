package com.zenneto.netdata.request.user;

public class PayAccountPasswordRequest {
    private String password;
    private String validCode;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
