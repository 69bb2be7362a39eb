/*
 * One muted group member: user id, account name, group nickname, mute end time, remaining mute
 * time, prestige text, and whatever IdentityMedalType adds. getName picks which of the two names
 * to show.
 */
package com.zenneto.netdata.beans.im;

import android.text.TextUtils;

import com.zenneto.netdata.beans.user.IdentityMedalType;

/**
 * 群禁言用户Bean
 */
public class GroupShutUpMemberInfo extends IdentityMedalType {

    private long UserId;
    private String UserName;
    private String MemberNick;//群成员昵称
    /**
     * ShuttedUntil and ShuttedRemainTime are parsed as separate values, and neither is derived
     * from the other here.
     */
    private long ShuttedUntil;
    private long ShuttedRemainTime;//禁言剩余时间

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getMemberNick() {
        return MemberNick;
    }

    public long getShuttedUntil() {
        return ShuttedUntil;
    }

    public long getShuttedRemainTime() {
        return ShuttedRemainTime;
    }

    /**
     * Prefers the group nickname. TextUtils.isEmpty treats both null and "" as empty, so
     * MemberNick "" with UserName "u1" yields "u1", and the result is null when both names are
     * missing.
     */
    public String getName() {
        if (TextUtils.isEmpty(MemberNick)) {
            return UserName;
        } else {
            return MemberNick;
        }
    }

    /**
     * 用户威望
     */
    private String UserPrestige;

    /**
     * 设置用户威望
     *
     * @param UserPrestige
     */
    public void setUserPrestige(String UserPrestige) {
        this.UserPrestige = UserPrestige;
    }

    /**
     * 获取用户威望
     *
     * @return
     */
    public String getUserPrestige() {
        return UserPrestige;
    }
}
