/*
 * Declares four plain constants: none, start, downloading and success, without fields.
 */
package com.zenneto.enums;

/**
 * 项目名称：Nitchq<br>
 * 类描述：插件下载状态<br>
 */
public enum PlugDownState {
	none,start,downloading,success
}
