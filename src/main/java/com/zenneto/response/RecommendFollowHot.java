/*
 * Mutable bean for one recommended or hot user: an id, a name, a rate, post and fan counts, and a
 * follow status, each with a getter and a setter.
 */
package com.zenneto.response;

/**
 * 获取推荐关注，热门瞬说信息bean
 */
public class RecommendFollowHot {

    /**
     * 用户id
     */
    private int UserId;

    /**
     * 用户名
     */
    private String UserName;

    /**
     * 占比
     */
    private double Rate;

    /**
     * 发帖数
     */
    private int Post;

    /**
     * 粉丝数
     */
    private int Fans;

    /**
     * 关注状态，0为未关注，1为已关注
     */
    private String FollowStatus;

    public int getUserId() {
        return UserId;
    }

    /**
     * Each setter parameter has the same name as its field, so this. is required to assign the
     * field rather than the parameter.
     */
    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * Rate is a double, and this class does not define whether it holds a fraction or a
     * percentage.
     */
    public double getRate() {
        return Rate;
    }

    public void setRate(double Rate) {
        this.Rate = Rate;
    }

    public int getPost() {
        return Post;
    }

    public void setPost(int Post) {
        this.Post = Post;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int Fans) {
        this.Fans = Fans;
    }

    /**
     * FollowStatus is a String, so test it with "1".equals(status) rather than as a number; a null
     * status then simply reads as not followed.
     */
    public String getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(String FollowStatus) {
        this.FollowStatus = FollowStatus;
    }
}
