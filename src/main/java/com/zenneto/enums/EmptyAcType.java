/*
 * Declares three plain constants: emptyInfo, netError and login, with no attached data.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 */
public enum EmptyAcType {
	emptyInfo,netError,login
}
