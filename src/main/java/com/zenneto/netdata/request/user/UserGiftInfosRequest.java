/*
 * Adds an info id and a user id, both zero until set, to the paging fields inherited from
 * PageInfo.
 */
package com.zenneto.netdata.request.user;

import com.zenneto.netdata.request.PageInfo;

public class UserGiftInfosRequest extends PageInfo {
	private long infoId;
	private long userId;

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public long getInfoId() {
		return this.infoId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getUserId() {
		return this.userId;
	}
}
