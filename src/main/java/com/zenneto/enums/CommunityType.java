/*
 * Declares two plain constants, create and join, with no fields or methods.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：吧类型<br>
 */
public enum CommunityType {
	create,join
}
