/*
 * BaseBean subtype carrying one GiftUserListInfo, null until the field is filled.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

public class GiftUserListResponse extends BaseBean {
	private GiftUserListInfo Result;

	public GiftUserListInfo getResult() {
		return Result;
	}

}
