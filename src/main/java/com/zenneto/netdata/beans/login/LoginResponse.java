/*
 * Login reply whose snake_case fields (uid, access_token, msg, validate_key, user_name, password)
 * are read through camel-case getters such as getAccesstoken. Nothing here assigns them, so unset
 * fields read as null, 0 or false.
 */
package com.zenneto.netdata.beans.login;

public class LoginResponse {
    private long uid;
    private String access_token;
    private String msg;
    private boolean validate_key;
    private String user_name;
    private String password;

    public long getUid() {
        return uid;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccesstoken() {
        return access_token;
    }

    public boolean getValidateKey() {
        return validate_key;
    }

    public String getUserName() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }
}
