/*
 * Message cache categories, each with a fixed numeric code that MsgCacheFactory.getKey puts at the
 * front of cache keys.
 */
package com.zenneto.msgcache;

/**
 * 缓存类型
 */
public enum MsgCacheType {
	/**
	 * 评论列表缓存
	 */
	COMMENT(0),
	/**
	 * 置顶缓存
	 */
	TOP(1),
	
	/**
	 * 提到我的缓存
	 */
	MENTION(2),
	
	/**
	 * 我发表的评论
	 */
	SENT_COMMENT(4),
	
	/**
	 * 提到我的评论
	 */
	MENTION_COMMENT(5),
	
	
	;
	private int type;
	private MsgCacheType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
}
