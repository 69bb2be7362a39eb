/*
 * Muted group member: user id and name, group nickname, the mute end time and the remaining time
 * as longs, and a prestige string.
 */
package com.zenneto.response;

import android.text.TextUtils;

import com.zenneto.medal.IdentityMedalType;

/**
 * 禁言实体类
 * 
 * 
 */
public class GroupShutUpMemberInfo extends IdentityMedalType {
	private long UserId;
	private String UserName;
	private String MemberNick;
	private long ShuttedUntil;
	private long ShuttedRemainTime;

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
	 * Returns MemberNick unless it is null or zero-length, in which case it falls back to
	 * UserName. UserName may itself be null.
	 */
	public String getName() {
		return TextUtils.isEmpty(MemberNick) ?
				UserName : MemberNick;
	}

	private String UserPrestige;

	public void setUserPrestige(String userPrestige) {
		this.UserPrestige = userPrestige;
	}

	public String getUserPrestige() {
		return UserPrestige;
	}
}
