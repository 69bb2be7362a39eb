/*
 * Declares three plain constants: single, multi and onlyTaking, carrying no data.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 */
public enum ImageSelectType {
	single,multi,onlyTaking
}
