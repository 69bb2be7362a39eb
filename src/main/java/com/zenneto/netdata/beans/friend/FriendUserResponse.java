/*
 * Reply whose Result is a list of FriendUser records. getResult returns null when the list is
 * absent, and setResult replaces it.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class FriendUserResponse extends BaseBean {


	private List<FriendUser> Result;

	public List<FriendUser> getResult() {
		return Result;
	}

	public void setResult(List<FriendUser> resultList) {
		Result = resultList;
	}

}
