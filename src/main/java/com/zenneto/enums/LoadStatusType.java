/*
 * Declares three plain constants, LoadSuccess, LoadFailed and Loading, without fields.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：加载状态提示类型<br>
 */
public enum LoadStatusType {
	LoadSuccess, LoadFailed, Loading;
}
