package com.zenneto.enums;

/**
 * 项目名称：108sq
 * 类描述：进吧方式<br>
 */
public interface CommunityJoinType {
	/** 直接进吧 */
	int JOIN_TYPE_BUTTON = 1;
	/** 进吧后发帖 */
	int JOIN_TYPE_POST = 2;
	/** 群版主确认进吧 */
	int JOIN_TYPE_JOIN_GROUP = 3;
	/** 群版主确认后进吧 */
	int JOIN_TYPE_JOIN_GROUP_CONFIRM = 4;
}
