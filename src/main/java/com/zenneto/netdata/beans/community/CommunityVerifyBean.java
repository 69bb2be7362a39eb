/*
 * Read-only verification outcome holding a boolean Result plus Desc and Name strings. The string
 * getters return "" instead of null.
 */
package com.zenneto.netdata.beans.community;

public class CommunityVerifyBean {

	private boolean Result;
	private String Desc;
	private String Name;

	public boolean getResult() {
		return Result;
	}

	public String getDesc() {
		return Desc == null ? "" : Desc;
	}

	public String getName() {
		return Name == null ? "" : Name;
	}

}
