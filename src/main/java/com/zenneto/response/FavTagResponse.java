/*
 * Adds one Message string to BaseResponse.
 */
package com.zenneto.response;

public class FavTagResponse extends BaseResponse {
	private String Message;

	public String getMessage() {
		return Message;
	}
}
