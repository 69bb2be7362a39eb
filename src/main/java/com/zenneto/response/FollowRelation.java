/*
 * Case-sensitive string constants for the relation between two users, so matching a value against
 * them needs String.equals rather than ==.
 */
package com.zenneto.response;

/**
 * 跟进关系状态值
 */
public class FollowRelation {
	public static final String EACHOTHER = "Eachother"; // 	表示：互相关注
	public static final String MYFRIEND = "MyFriend"; // 表示：我的好友（用户已关注我）
	public static final String FANS = "Fans"; // 表示：粉丝(我已关注用户)
	public static final String ENTREAT = "Entreat"; // 表示：请求，我被对方拉黑了，或者被拉黑的对方关注我
	public static final String NONE = "None"; // 表示：无关系
}
