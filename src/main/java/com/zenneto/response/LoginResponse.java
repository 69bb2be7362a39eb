/*
 * Holds the login reply: the user id, a message, an access token, a validation flag and the user
 * name.
 */
package com.zenneto.response;

/**
 * 登录服务器返回Bean
 */
public class LoginResponse {

    private long uid;

    private String msg;

    private String access_token;

    private boolean validate_key;

    private String user_name;

    public long getUid() {
        return uid;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Getter names drop the underscores of the snake_case fields; for example, access_token is
     * read through getAccesstoken.
     */
    public String getAccesstoken() {
        return access_token;
    }

    public boolean getValidateKey() {
        return validate_key;
    }

    public String getUserName() {
        return user_name;
    }
}
