/*
 * BaseBean subtype whose Result is a list of GiftListInfo, returned as stored and possibly null.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class GiftListResponse extends BaseBean {
	private List<GiftListInfo> Result;

	public List<GiftListInfo> getResult() {
		return Result;
	}

}
