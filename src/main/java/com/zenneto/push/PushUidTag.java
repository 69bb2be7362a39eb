/*
 * Holds one UID string, set only through setUID.
 */
package com.zenneto.push;

public class PushUidTag {

	private String UID;

	public void setUID(String uID) {
		UID = uID;
	}

}
