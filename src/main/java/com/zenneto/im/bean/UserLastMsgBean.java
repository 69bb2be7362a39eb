/*
 * One entry of the conversation list: the partner's id and name, the latest content, the unread
 * count and the last contact time. DBConversationAccessor stores and reads back exactly eight of
 * these fields in ch_last_msg_list. FromType and the two avatar fields are not written by that
 * accessor, so beans it reads back leave them at 0 or null.
 */
package com.zenneto.im.bean;

public class UserLastMsgBean {
	
	//会话列表id
	private long UserLastMsgId;
	//该用户的ID
	private long FromUser;
	//该用户的昵称
	private String FromUserName;
	//与该会话相互联系的用户id
	private long RecipientUser;
	//与该会话相关联的用户昵称
	private String RecipientUserName;
	//最新的消息内容
	private String Content;
	//相关联用户给该用户发送消息未读的数量
	private int UnReadMsgNum;
	//联系时间
	private int LastSendTimeUnix;
	
	/**
	 * Matches the NOT NULL fromType column that exists only in the dating database schema, not in
	 * the main one.
	 */
	private int FromType;
	
	private String FromUserAvatar;
	
	private String RecipientUserAvatar;
	
	public long getUserLastMsgId() {
		return UserLastMsgId;
	}

	public void setUserLastMsgId(long userLastMsgId) {
		this.UserLastMsgId = userLastMsgId;
	}
	
	public long getFromUser() {
		return FromUser;
	}
	
	public void setFromUser(long fromUser) {
		this.FromUser = fromUser;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public void setFromUserName(String name) {
		this.FromUserName = name;
	}

	public long getRecipientUser() {
		return RecipientUser;
	}

	public void setRecipientUser(long recipientUser) {
		this.RecipientUser = recipientUser;
	}

	public String getRecipientUserName() {
		return RecipientUserName;
	}

	public void setRecipientUserName(String name) {
		this.RecipientUserName = name;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	/**
	 * Reset to 0 in storage by DBConversationAccessor.updateUnreadNum.
	 */
	public int getUnReadMsgNum() {
		return UnReadMsgNum;
	}

	public void setUnReadMsgNum(int num) {
		this.UnReadMsgNum = num;
	}
	
	/**
	 * Backed by LastSendTimeUnix. The conversation list is sorted by this value in descending
	 * order, with ties broken by FromUser ascending.
	 */
	public int getLastSendTime() {
		return LastSendTimeUnix;
	}
	
	public void setLastSendTime(int lastSendTime) {
		this.LastSendTimeUnix = lastSendTime;
	}
	
	public int getFromType() {
		return FromType;
	}
	
	public void setFromType(int fromType) {
		this.FromType = fromType;
	}
	
	public void setFromUserAvatar(String fromUserAvatar) {
		this.FromUserAvatar = fromUserAvatar;
	}
	
	public String getFromUserAvatar() {
		return FromUserAvatar;
	}
	
	public void setRecipientUserAvatar(String recipientUserAvatar) {
		this.RecipientUserAvatar = recipientUserAvatar;
	}
	
	public String getRecipientUserAvatar() {
		return RecipientUserAvatar;
	}
	
}
