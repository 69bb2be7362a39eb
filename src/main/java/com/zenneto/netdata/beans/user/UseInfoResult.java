/*
 * Holds an access token, user id, user name and avatar URL. @SerializedName maps each field from
 * its capitalized JSON key, and there are no setters.
 */
package com.zenneto.netdata.beans.user;

import com.google.gson.annotations.SerializedName;

public class UseInfoResult {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("UserId")
    private long userId;
    @SerializedName("UserName")
    private String userName;
    /**
     * The key UserImageUrl feeds avatarImageUrl, so the Java name differs from the key; search by
     * the key when tracing this value.
     */
    @SerializedName("UserImageUrl")
    private String avatarImageUrl;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }
}
