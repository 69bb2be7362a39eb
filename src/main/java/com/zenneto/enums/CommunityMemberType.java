/*
 * Declares four plain constants: master, join, join_on_op and black, without fields.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：吧子成员类型<br>
 */
public enum CommunityMemberType {
	master,join,join_on_op,black
}
