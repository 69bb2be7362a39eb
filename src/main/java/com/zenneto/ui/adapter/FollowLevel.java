/*
 * Three follow relationships, each carrying a fixed integer level from 0 to 2.
 */
package com.zenneto.ui.adapter;

public enum FollowLevel {
	/**
	 * 关注，粉丝，互相关注
	 */

	FOLLOW(0), FOLLOWED(1), FOLLOW_EACH_OTHER(2);

	int level;

	private FollowLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return this.level;
	}

}
