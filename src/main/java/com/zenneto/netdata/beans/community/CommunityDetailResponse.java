/*
 * Response pairing a CommunityDetail with the current user's CommunityRole. Both getters hand back
 * a usable object even when the payload omitted them.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseBean;

public class CommunityDetailResponse extends BaseBean {
	private CommunityDetail Result;
	private CommunityRole MemberRole;

	/**
	 * When Result is null, this creates an empty CommunityDetail and stores it. Later calls
	 * therefore return the same instance. Calling setResult(null) brings the lazy default back.
	 */
	public CommunityDetail getResult() {
		if (this.Result == null) {
			this.Result = new CommunityDetail();
		}
		return this.Result;
	}

	public void setResult(CommunityDetail result) {
		this.Result = result;
	}

	public CommunityRole getMemberRole() {
		if (this.MemberRole == null) {
			this.MemberRole = new CommunityRole();
		}
		return this.MemberRole;
	}

	public void setMemberRole(CommunityRole memberRole) {
		this.MemberRole = memberRole;
	}

}
