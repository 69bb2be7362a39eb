/*
 * Declares three plain constants, none, login and go, without fields or methods.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 */
public enum EmptyOperationType {
	none,login,go
}
