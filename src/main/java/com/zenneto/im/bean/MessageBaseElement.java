/*
 * Serializable base for one part of a message body. It carries text whose getter returns an empty
 * string instead of null.
 */
package com.zenneto.im.bean;

import java.io.Serializable;

public class MessageBaseElement implements Serializable {

	private String text;
	
	public String getText() {
		return text == null ? "" : text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
}
