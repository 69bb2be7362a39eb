/*
 * Received message as listed for a user, with sender and recipient, type, content, creation time,
 * optional attached data, moderation reminder, and an IM source type. Only imType has a setter.
 * Every other field is exposed read-only through the getters here.
 */
package com.zenneto.im.bean;

public class MessageBean {

	//消息id
	private long MsgId;
	//消息类型 OneToOne: 私信; Activity: 活动;
	private String MsgType;
	//消息内容
	private String Content;
	//消息发送人用户id
	private long FromUser;
	//消息发送人昵称
	private String FromUserName;
	//消息接收人用户id
	private long RecipientUser;
	//消息接收人昵称
	private String RecipientUserName;
	//消息创建时间
	private int CreateTimeUnix;
	//消息携带的连接和图片
	private DataBean Data;
	// 聊天消息提醒管理员关注
	private RemindBean Remind;
	// 用于判断此消息是否是登录用户发送的。
	private boolean IsLoginUser;
	// 消息发送者头像
	private String FromUserAvatar;
	// 0:系统 1:新浪 2:微信
	private int imType;
	
	public long getMsgId() {
		return MsgId;
	}
	
	public String getMsgType() {
		return MsgType;
	}
	
	public String getContent() {
		return Content;
	}
	
	public long getFromUser() {
		return FromUser;
	}
	
	public String getFromUserName() {
		return FromUserName;
	}
	
	public long getRecipientUser() {
		return RecipientUser;
	}
	
	public String getRecipientUserName() {
		return RecipientUserName;
	}
	
	/**
	 * Exposes the CreateTimeUnix field under the shorter name getCreateTime, as an int like
	 * Message.getCreateTime.
	 */
	public int getCreateTime() {
		return CreateTimeUnix;
	}
	
	/**
	 * Data may be null when the message carries no attachment. No empty default is substituted,
	 * unlike the string getters in DataBean.
	 */
	public DataBean getData() {
		return Data;
	}
	
	/**
	 * May return null when no reminder is present, so check before calling getRemindCheck.
	 */
	public RemindBean getRemind() {
		return Remind;
	}
	
	public boolean getIsLoginUser() {
		return IsLoginUser;
	}
	
	public String getFromUserAvatar() {
		return FromUserAvatar;
	}
	
	public void setImType(int imType){
		this.imType = imType;
	}
	
	public int getImType() {
		return imType;
	}
}
