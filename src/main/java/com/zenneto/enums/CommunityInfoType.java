/*
 * Declares three plain constants, none, announcement and recommend, with no attached values.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：帖子管理类型<br>
 */
public enum CommunityInfoType {
	none,announcement,recommend
}
