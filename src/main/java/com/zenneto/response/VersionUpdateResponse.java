/*
 * Wraps a VersionUpdateInfo as the Result of a BaseResponse, together with a message string.
 */
package com.zenneto.response;

public class VersionUpdateResponse extends BaseResponse {
	private String Message;
	private VersionUpdateInfo Result;

	public String getMessage() {
		return Message;
	}

	public VersionUpdateInfo getResult() {
		return Result;
	}
}
