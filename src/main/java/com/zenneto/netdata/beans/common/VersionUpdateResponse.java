/*
 * BaseBean response carrying the VersionUpdateInfo of a version check, null when Result is absent.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Title: VersionUpdateResponse 
 * Description: 检查版本更新响应信息
 */
public class VersionUpdateResponse extends BaseBean {
	private VersionUpdateInfo Result;

	public VersionUpdateInfo getResult() {
		return Result;
	}
}
