/*
 * Declares three plain constants: visitors, communityMain and civilians, carrying no data.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：吧角色类型<br>
 */
public enum CommunityRoleType {
	visitors,communityMain,civilians
}
