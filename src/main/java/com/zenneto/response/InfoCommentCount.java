/*
 * A comment count paired with the id of the info it belongs to.
 */
package com.zenneto.response;

public class InfoCommentCount {

	private String InfoId;
	private int Count;

	public String getInfoId() {
		return InfoId;
	}

	public int getCount() {
		return Count;
	}
}
