package com.zenneto.response;

/**
 * Does not extend BaseResponse; the status and message sit at the top level.
 */
public class UpdateSexResponse {
	/**
	 * 是否更改成功
	 */
	private boolean Status;
	/**
	 * 提示信息
	 */
	private String Message;
	/**
	 * @return 是否更改成功
	 */
	public boolean getStatus() {
		return Status;
	}
	/**
	 * @return 提示信息
	 */
	public String getMessage() {
		return Message;
	}
	
}
