/*
 * Reply wrapping a FriendUserBean. When Result is missing, getResult creates an empty bean and
 * keeps it, so the method never returns null.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.netdata.beans.BaseBean;

public class MentionUserResponse extends BaseBean {


	private FriendUserBean Result;

	public FriendUserBean getResult() {
		if (Result == null) {
			Result = new FriendUserBean();
		}
		return Result;
	}
	
	public void setResult(FriendUserBean resultList) {
		Result = resultList;
	}
	
}
