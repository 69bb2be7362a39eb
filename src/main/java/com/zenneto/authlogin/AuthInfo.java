/*
 * A plain mutable holder that PlatformAuthLogin.toAuthInfo fills from the platform's stored
 * account data and then hands to AuthorizeListener.onComplete.
 */
package com.zenneto.authlogin;

/**
 * What a QQ or WeChat login hands back: token, open id, union id, nick name and profile.
 */
public class AuthInfo {
    private String accessToken;
    private String openId;
    /**
     * Read from the platform store under the key "unionid".
     */
    private String unionID;
    private String nickName;
    /**
     * Holds the avatar address and a sex code, which toAuthInfo sets to 1 or 2.
     */
    private AuthUserInfo authUserInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public AuthUserInfo getAuthUserInfo() {
        return authUserInfo;
    }

    public void setAuthUserInfo(AuthUserInfo authUserInfo) {
        this.authUserInfo = authUserInfo;
    }
}
