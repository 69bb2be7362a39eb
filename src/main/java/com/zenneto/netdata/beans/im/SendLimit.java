/*
 * Send-restriction result with a check state, a message, an expiry time, and an optional follow
 * state.
 */
package com.zenneto.netdata.beans.im;

/**
 * 发言限制
 */
public class SendLimit {

    private int CheckState;// 检查状态，取值范围(0:正常，1:被锁定, 2:被Ban)
    private String Message;// 提示信息
    private int ExpireTime;// 到期时间
    /**
     * A boxed Integer, unlike the other numbers, so an absent value stays null instead of 0.
     * Callers must check for null before unboxing it.
     */
    private Integer FollowState;

    /**
     * 检查状态，取值范围(0:正常，1:被锁定, 2:被Ban)
     * @return
     */
    public int getCheckState() {
        return CheckState;
    }

    /**
     * 提示信息
     * @return
     */
    public String getMessage() {
        return Message;
    }

    /**
     * 到期时间
     * @return
     */
    public int getExpireTime() {
        return ExpireTime;
    }

    public Integer getFollowState() {
        return FollowState;
    }

    public void setFollowState(Integer followState) {
        FollowState = followState;
    }
}
