/*
 * One recommended user read from the UserId, UserName, Summary and FollowStatus keys. The string
 * getters turn null into an empty string, so callers can use the values without null checks.
 */
package com.zenneto.netdata.beans.friend;

import com.google.gson.annotations.SerializedName;

public class RecommendItem {

    /**
     * Held as a long and returned unchanged; a missing key leaves it 0.
     */
    @SerializedName("UserId")
    private long userId;

    @SerializedName("UserName")
    private String UserName;
    @SerializedName("Summary")
    private String summary;
    @SerializedName("FollowStatus")
    private String FollowStatus;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Only the getter guards against null and the field keeps null. After setUserName(null), for
     * example, the getter still reads back "".
     */
    public String getUserName() {
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFollowStatus() {
        return FollowStatus == null ? "" : FollowStatus;
    }

    public void setFollowStatus(String followStatus) {
        FollowStatus = followStatus;
    }
}
