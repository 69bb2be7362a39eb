/*
 * BaseBean subtype whose Result is a list of top-level MsgMenuInfo nodes, possibly null.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

import java.util.List;

public class MsgMenuResponse extends BaseBean {
	private List<MsgMenuInfo> Result;

	public List<MsgMenuInfo> getResult() {
		return Result;
	}

}
