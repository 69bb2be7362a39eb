package com.zenneto.netdata.request.login;

import com.zenneto.netdata.enums.ServerInterfaceType;

public class AutoLoginRequest {
    private String encryptPassword;
    private ServerInterfaceType interfaceType = ServerInterfaceType.AutoLogin;
    private String password;
    private String userName;

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public ServerInterfaceType getInterfaceType() {
        return interfaceType;
    }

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
}
