/*
 * Sending-limit details: an integer check state, a message string and an integer expire time, all
 * read-only.
 */
package com.zenneto.response;

public class SendLimit {
    public int getCheckState() {
        return CheckState;
    }

    private int CheckState;

    private String Message;
    
    public String getMessage() {
        return Message;
    }

    private int ExpireTime;

	public int getExpireTime() {
		return ExpireTime;
	}
}
