/*
 * Generic bean that adds to BaseBean a Result whose type ST the caller picks.
 */
package com.zenneto.netdata.beans;

public class BaseNetBean<ST> extends BaseBean {
	private ST Result;

	public ST getResult() {
		return Result;
	}

	public void setResult(ST result) {
		Result = result;
	}
}
