/*
 * Declares two plain constants, recent and hot, with no stored values.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：HotTopic类型<br>
 */
public enum HotTopicType {
	recent,hot
}
