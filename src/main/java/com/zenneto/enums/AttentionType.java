/*
 * Declares three plain constants, none, all and each; ordinals follow declaration order.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：关注对象类型<br>
 */
public enum AttentionType {
	none,all,each
}
