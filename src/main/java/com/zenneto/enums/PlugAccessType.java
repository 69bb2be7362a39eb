/*
 * Declares two plain constants, main and local, carrying no stored values.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：插件访问类型<br>
 */
public enum PlugAccessType {
	main,local
}
