/*
 * Callback for a request for CIMMessage lists, which gets either the list or an error code with
 * its message.
 */
package com.zenneto.im.bean;

import java.util.List;

public interface GetListener {
	
	public void onSuccess(List<CIMMessage> data);
	
	public void onError(int code, String errorMsg);
}
