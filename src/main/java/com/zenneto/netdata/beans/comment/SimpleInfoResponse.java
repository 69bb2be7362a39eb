/*
 * Carries an info ID and info type; getId and getType return InfoID and InfoType.
 */
package com.zenneto.netdata.beans.comment;

import com.zenneto.netdata.beans.BaseBean;

public class SimpleInfoResponse extends BaseBean {
	
	private String InfoID;
	private int InfoType;
	
	public String getId(){
		return InfoID;
	}

	public int getType() {
		return InfoType;
	}
}
