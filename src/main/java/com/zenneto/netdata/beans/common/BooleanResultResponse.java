/*
 * BaseBean response with a single boolean Result, false when unset.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;

public class BooleanResultResponse extends BaseBean
{
	private boolean Result;

	public boolean getResult() {
		return Result;
	}
}
