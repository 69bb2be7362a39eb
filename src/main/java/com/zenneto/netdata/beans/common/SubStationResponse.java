/*
 * BaseBean response wrapping one SubStationInfo, null when Result is missing.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Title: SubStationResponse 
 * Description: 分站响应信息
 */
public class SubStationResponse extends BaseBean {
	private SubStationInfo Result;

	public SubStationInfo getResult() {
		return Result;
	}

}
