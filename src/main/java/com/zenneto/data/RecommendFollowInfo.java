/*
 * Holds one suggested account for the follow-recommendation list: user ID and name, post and fan
 * counts, summary, prestige text, a recommendation type and the follow button state. It also
 * carries the identity and medal fields inherited from IdentityMedalType. It has only getters and
 * setters; recommendFollowType and followStatus are plain ints whose meanings are fixed by the
 * code that reads them.
 */
package com.zenneto.data;

import com.zenneto.netdata.beans.user.IdentityMedalType;

/**
 * 推荐关注数据结构
 *
 *
 */
public class RecommendFollowInfo extends IdentityMedalType {
    /**
     * 用户ID
     */
    private long UserId;
    /**
     * 用户名
     */
    private String UserName;
    /**
     * 帖子数量
     */
    private int Post;
    /**
     * 粉丝数量
     */
    private int Fans;
    /**
     * 简介
     */
    private String Summary;
    /**
     * 用户声望
     */
    private String userPrestige;
    /*
    * 推荐类型
    */
    private int recommendFollowType;

    /**
     * 关注按钮状态
     */
    private int followStatus;

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public long getUserId() {
        return this.UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setPost(int Post) {
        this.Post = Post;
    }

    public int getPost() {
        return this.Post;
    }

    public void setFans(int Fans) {
        this.Fans = Fans;
    }

    public int getFans() {
        return this.Fans;
    }


    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getSummary() {
        return this.Summary;
    }

    public void setRecommendFollowType(int recommendFollowType) {
        this.recommendFollowType = recommendFollowType;
    }

    public int getRecommendFollowType() {
        return recommendFollowType;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setUserPrestige(String userPrestige) {
        this.userPrestige = userPrestige;
    }

    public String getUserPrestige() {
        return userPrestige;
    }


}
