/*
 * Adds a user id to the paging fields inherited from PageInfo for a photo list request.
 */
package com.zenneto.netdata.request.user;

import com.zenneto.netdata.request.PageInfo;

public class PhotosRequest extends PageInfo{

	private long UserID;

	public void setUserID(long userID) {
		UserID = userID;
	}

	public long getUserID() {
		return UserID;
	}

}
