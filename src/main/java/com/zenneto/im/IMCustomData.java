/*
 * Plain mutable holder for one custom message payload: a type code, text content, image address
 * and link. Each value is read and written only through its own getter and setter.
 */
package com.zenneto.im;

public class IMCustomData {
	// 消息类型
	private int MsgType;
	// 内容
	private String Content;
	// 配图
	private String ImageUrl;
	// 跳转链接
	private String Link;

	public int getMsgType() {
		return MsgType;
	}

	public String getContent() {
		return Content;
	}

	public String getLink() {
		return Link;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setMsgType(int msgType) {
		MsgType = msgType;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setLink(String link) {
		Link = link;
	}

}
