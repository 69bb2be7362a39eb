package com.zenneto.authlogin;

public class AuthInfo {
    private String accessToken;
    private AuthUserInfo authUserInfo;
    private String nickName;
    private String openId;
    private String unionID;

    public String getAccessToken() {
        return accessToken;
    }

    public AuthUserInfo getAuthUserInfo() {
        return authUserInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionID() {
        return unionID;
    }
}
