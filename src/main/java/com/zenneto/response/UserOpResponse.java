/*
 * Carries the outcome of a user operation as a success flag, a message and a numeric status, all
 * read-only.
 */
package com.zenneto.response;

public class UserOpResponse {

	private boolean IsSuccess;
	private String Message;
	private int Status;

	public boolean getIsSuccess() {
		return IsSuccess;
	}

	public String getMessage() {
		return Message;
	}
	
	public int getStatus() {
		return Status;
	}
}
