/*
 * Gives each constant an integer type code through getType; the codes skip 3, running 0, 1, 2, 4,
 * 5.
 */
package com.zenneto.enums;

/**
 * 
 * MsgCacheType
 *
 */
public enum MsgCacheType {

	/* 评论 */
	COMMENT(0),
	/* 评论我的 */
	TOP(1),
	/* 提到我的帖子 */
	MENTION(2),
	/* 发送私信 */
	SENT_COMMENT(4),
	/* 提到评论 */
	MENTION_COMMENT(5);

	private int type;

	private MsgCacheType(int value) {
		type = value;
	}

	public int getType() {
		return type;
	}
}
