/*
 * Control signal with a type and a data string, shaped like the example in the class comment. Both
 * getters return an empty string for null, so getMsgType().equals(...) cannot throw on a signal
 * missing its type.
 */
package com.zenneto.im.bean;

/**
 * {"MsgType":"Login","Data":"login"}
 */
public class SignalBean {

	private String MsgType;
	private String Data;
	
	public String getMsgType() {
		return MsgType == null ? "" : MsgType;
	}
	
	public String getData() {
		return Data == null ? "" : Data;
	}
	
	public void setMsgType(String msgType) {
		MsgType = msgType;
	}
	
	public void setData(String data) {
		Data = data;
	}
}
