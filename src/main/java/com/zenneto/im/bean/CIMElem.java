/*
 * Base wrapper that holds a Message and reaches its first element for subclasses, which cast that
 * element to their own type. setMessage and getMessage are package-private, so only classes in
 * this package attach a message.
 */
package com.zenneto.im.bean;

import java.io.Serializable;
import java.util.List;

public class CIMElem implements Serializable {

	private Message message;

	void setMessage(Message message) {
		this.message = message;
	}

	Message getMessage() {
		return message;
	}

	MessageBaseElement getElement() {
		if (message == null) {
			return null;
		}

		// Only the first element is used. An empty list gives null.
		List<MessageBaseElement> messages = this.message
				.getMessageBaseElements();
		MessageBaseElement element = null;
		if (messages.size() > 0) {
			element = messages.get(0);
		}

		return element;
	}

	/**
	 * 获取文本信息
	 * 
	 * @return 文本信息
	 */
	public String getText() {
		if (message == null) {
			return null;
		}

		return getElement().getText();
	}

	/**
	 * 设置文本消息
	 * 
	 * @param text
	 *            文本信息
	 */
	public void setText(String text) {
		if (message == null) {
			return;
		}

		getElement().setText(text);
	}

}
