/*
 * String constants naming the outcome of a follow action: success, failure, no user, limit
 * reached, blacklist, already a friend and access denied. Each is a case-sensitive literal to
 * compare with equals.
 */
package com.zenneto.response;

/**
 * 跟进返回执行结果时的状态值
 */
public class FollowState {
	public static final String SUCCESS = "Success"; // 执行成功
	public static final String FAILED = "Failed"; // 执行失败
	public static final String NORESULTS = "NoResults"; // 无法找到相关用户
	public static final String BEYOND = "Beyond"; // 超过关注好友的上限
	public static final String BLACKLIST = "BlackList"; // 我已拉做对方黑名单，无法关注
	public static final String EXIST = "Exist"; // 已是我的好友，无需重复
	public static final String NOTALLOWEDACCESS = "NotAllowedAccess"; // 对方不允许，无法访问
}
