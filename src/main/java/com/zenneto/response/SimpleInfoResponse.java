/*
 * Base response with an info ID and type, read through getId and getType.
 */
package com.zenneto.response;

public class SimpleInfoResponse extends BaseResponse {
	private String InfoID;
	private int InfoType;
	
	public String getId() {
		return InfoID;
	}
	public int getType() {
		return InfoType;
	}
}
