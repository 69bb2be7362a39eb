/*
 * Holds the third-party profile's sex code and avatar URL, which AuthLogin uploads for newly
 * registered users.
 */
package com.zenneto.authlogin;

public class AuthUserInfo {
    private int sex;
    private String avatarUrl;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }
}
