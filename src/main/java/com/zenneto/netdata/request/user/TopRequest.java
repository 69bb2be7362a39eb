/*
 * Holds the info id, type, memo, author user name, user id and site id for a request about one
 * piece of info, with plain accessors.
 */
package com.zenneto.netdata.request.user;

public class TopRequest{
	private String infoID;//消息 Id
	
	/**
	 * The three info fields are kept as strings, while userID and siteID are primitives that read
	 * as zero until set.
	 */
	private String infoType;
	
	private String infoMemo;
	
	private String topicUserName;
	
	private long userID;
	
	private int siteID;

	public String getInfoID()
	{
		return infoID;
	}
	

	public void setInfoID(String infoID)
	{
		this.infoID = infoID;
	}


	public String getInfoType()
	{
		return infoType;
	}


	public void setInfoType(String infoType)
	{
		this.infoType = infoType;
	}


	public String getInfoMemo()
	{
		return infoMemo;
	}


	public void setInfoMemo(String infoMemo)
	{
		this.infoMemo = infoMemo;
	}
	/**
	 * 获取信息作者用户名
	 * 
	 * @return the topicUserName
	 */
	public String getTopicUserName()
	{
		return topicUserName;
	}

	/**
	 * 设置信息作者用户名
	 * 
	 * @param topicUserName
	 *            - 信息作者用户名
	 */
	public void setTopicUserName(String topicUserName)
	{
		this.topicUserName = topicUserName;
	}


	public long getUserID()
	{
		return userID;
	}


	public void setUserID(long userID)
	{
		this.userID = userID;
	}


	public int getSiteID()
	{
		return siteID;
	}


	public void setSiteID(int siteID)
	{
		this.siteID = siteID;
	}
}
