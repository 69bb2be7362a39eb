/*
 * Parameters for sending one message: type, text, recipient id, and an optional image with width
 * and height. The string getters return an empty string instead of null, so callers can pass the
 * values on without null checks.
 */
package com.zenneto.im.bean;

public class SendMessageRequest {

	//消息类型 OneToOne: 私信; Activity: 活动;
	private String msgType;
	//消息内容
	private String content;
	//消息接收人用户id
	private long recipientUser;
	/**
	 *发送消息类型：0 为聊天消息，1 为其他
	 */
	private int sourceType = 1;
	
	private String imageUrl;
	
	private int width;
	
	private int height;
	
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	
	public String getMsgType() {
		return msgType == null ? "" : msgType;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return content == null ? "" : content;
	}
	
	public void setRecipientUser(long user) {
		recipientUser = user;
	}
	
	public long getRecipientUser() {
		return recipientUser;
	}
	
	/**
	 * Always 1 here, because the field starts at 1 and the class has no setter for it. Per the
	 * field comment, 1 means other rather than chat message.
	 */
	public int getSourceType() {
		return sourceType;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getImageUrl() {
		return imageUrl == null ? "" : imageUrl;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public int getHeight() {
		return height;
	}
}
