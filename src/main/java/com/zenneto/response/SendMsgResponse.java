/*
 * User-operation response that adds the numeric ID of the sent message.
 */
package com.zenneto.response;

public class SendMsgResponse extends UserOpResponse {
	private long MsgID;

	public long getMsgID() {
		return MsgID;
	}
	
}
