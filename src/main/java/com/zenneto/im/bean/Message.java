/*
 * Serializable chat message model whose body is a list of MessageBaseElement parts alongside the
 * sender, recipient, type, time and status fields. A new Message starts with status 2 and
 * isMessageSender true. So unless a caller changes them, it counts as a successfully sent message
 * from the local sender. The element list exists from construction, and elements are only ever
 * appended to it.
 */
package com.zenneto.im.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {

	//消息id
	private long msgId;
	//消息类型 OneToOne: 私信; Activity: 活动;
	private String msgType;
	//消息内容
	private String content;
	//消息生成时间
	private int createTime;
	//消息发送人用户id
	private long fromUser;
	//消息发送人昵称
	private String fromUserName;
	//消息接收人用户id
	private long recipientUser;
	//消息接收人昵称
	private String recipientUserName;
	//消息状态, 0: 发送失败; 1: 发送中; 2: 发送成功; 3: 读取中; 4: 读取完成;
	private int messageStatus;
	//是否是消息发送者, 默认为消息发送者发送的消息
	private boolean isMessageSender;
	//本地消息id
	private long nativeMsgId;
	
	private int imType;
	/**
	 * 消息发送人系统社区头像
	 */
	private String forumUserAvatar;
	
	/**
	 * Created at construction so addElement and setMessageBaseElement can append without a null
	 * check. The getter hands out this same list, so a caller that changes the returned list
	 * changes this message.
	 */
	private List<MessageBaseElement> messageBaseElements = new ArrayList<MessageBaseElement>();
	
	/**
	 * Defaults: status 2 (sent successfully, per the field comment) and sender side true. Incoming
	 * messages must have both set explicitly.
	 */
	public Message() {
		messageStatus = 2;
		isMessageSender = true;
	}
	
	public long getMsgId() {
		return msgId;
	}
	
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	
	public String getMsgType() {
		return msgType;
	}
	
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public int getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
	
	public long getFromUser() {
		return fromUser;
	}
	
	public void setFromUser(long fromUser) {
		this.fromUser = fromUser;
	}
	
	public String getFromUserName() {
		return fromUserName;
	}
	
	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}
	
	public long getRecipientUser() {
		return recipientUser;
	}
	
	public void setRecipientUser(long recipientUser) {
		this.recipientUser = recipientUser;
	}
	
	public String getRecipientUserName() {
		return recipientUserName;
	}
	
	public void setRecipientUserName(String recipientUserName) {
		this.recipientUserName = recipientUserName;
	}
	
	public List<MessageBaseElement> getMessageBaseElements() {
		// The null branch returns a new empty list that is not stored. Adding to that returned
		// list would not reach this message.
		return messageBaseElements == null ? new ArrayList<MessageBaseElement>() : messageBaseElements;
	}
	
	/**
	 * Null elements are dropped here, so the body list only grows with real elements.
	 */
	public void addElement(MessageBaseElement element) {
		if (element == null) {
			return;
		}
		messageBaseElements.add(element);
	}
	
	/**
	 * Appends rather than replaces, and has no null check, so a null argument is added to the
	 * list.
	 */
	public void setMessageBaseElement(MessageBaseElement messageBaseElement) {
		messageBaseElements.add(messageBaseElement);
	}
	
	public int getMessageStatus() {
		return messageStatus;
	}
	
	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}
	
	public boolean isMessageSender() {
		return isMessageSender;
	}
	
	public void setIsMessageSender(boolean isMessageSender) {
		this.isMessageSender = isMessageSender;
	}
	
	public void setNativeMsgId(long nativeMsgId) {
		this.nativeMsgId = nativeMsgId;
	}
	
	public long getNativeMsgId() {
		return nativeMsgId;
	}
	
	public void setForumUserAvatar(String forumUserAvatar) {
		this.forumUserAvatar = forumUserAvatar;
	}
	
	public String getForumUserAvatar() {
		return forumUserAvatar;
	}
	
	public void setImType(int imType) {
		this.imType = imType;
	}
	
	public int getImType() {
		return imType;
	}
}
