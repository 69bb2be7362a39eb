/*
 * Linked third-party account holding an OpenID and a platform code, which getPlatform returns from
 * UserType.
 */
package com.zenneto.netdata.beans.user;

public class UserThirdAccount {

    private String OpenID;

    /**
     * 1：QQ 2：微信
     */
    private int UserType;

    public String getOpendID() {
        return OpenID;
    }

    public int getPlatform() {
        return UserType;
    }

}
