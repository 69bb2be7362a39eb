/*
 * Paging request that adds an infoType value, fixed by the constructor and exposed only through a
 * getter.
 */
package com.zenneto.netdata.beans.comment;

import com.zenneto.netdata.request.PageInfo;

public class MyCommentRequest extends PageInfo {
	private String infoType;

	public MyCommentRequest() {
		this.infoType = "2031";
	}

	public String getInfoType() {
		return infoType;
	}
}
