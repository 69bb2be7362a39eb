/*
 * Adds an info id and a source flag, which starts true, to the inherited PageInfo paging fields;
 * both have plain getters and setters.
 */
package com.zenneto.request;

public class FowardListRequest extends PageInfo {
	private long infoId;// 元微博id
	private boolean isSourceInfo = true;// 是当前微博（还是）转发微博

	public boolean getIsSourceInfo() {
		return isSourceInfo;
	}
	public long getInfoId() {
		return infoId;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}
	public void setIsSourceInfo(boolean isSourceInfo) {
		this.isSourceInfo = isSourceInfo;
	}
}
