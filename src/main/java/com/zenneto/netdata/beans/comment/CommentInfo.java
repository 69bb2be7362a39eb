/*
 * Holds one comment as read-only data: the writer, text, floor number, source, image and topic,
 * plus a link to an earlier comment both by ID and as a nested CommentInfo. Nothing in the class
 * assigns its fields, so each getter returns whatever was set from outside, or the Java default
 * (0, false or null) when nothing was.
 */
package com.zenneto.netdata.beans.comment;

import com.zenneto.response.CommentReplyInfo;
import com.zenneto.response.CommentTopicInfo;

public class CommentInfo  {
	private long CommentID;

	private CommentTopicInfo ComTopicInfo;


	private String InfoID;

	private  String TopicUserName;
	private long UserID;
	private String UserName;
	private String UserHeadUrl;
	private String CommentContent;
	private int FloorNum;
	private String Source;
	private String SourceName;
	private int CreateTimeToInt;
	private String UserHomeUrl;
	private boolean DelRole;
	private  long PreCommentID;
	private String ImagePath;
	/**
	 * Same type as the enclosing class, so a comment can nest the one it refers to, which can nest
	 * another; any level may be null.
	 */
	private CommentInfo PreCommentInfo;
	private CommentReplyInfo ReplyInfo;
	private long  OriginalCommentID;
	private String IpAddress;
	
	
	
	public long getCommentID() {
		return CommentID;
	}


    public CommentTopicInfo getComTopicInfo() {
		return ComTopicInfo;
	}

      public String getInfoID() {
		return InfoID;
	}

	public String getTopicUserName() {
		return TopicUserName;
	}

	public long getUserID() {
		return UserID;
	}


	public String getUserName() {
		return UserName;
	}

	public String getCommentContent() {
		return CommentContent;
	}


	public int getFloorNum() {
		return FloorNum;
	}


	public String getSource() {
		return Source;
	}


	public String getSourceName() {
		return SourceName;
	}


	/**
	 * Reads CreateTimeToInt, whose name differs from the getter's.
	 */
	public int getCreateTime() {
		return CreateTimeToInt;
	}


	public String getUserHomeUrl() {
		return UserHomeUrl;
	}


	public String getUserHeadUrl() {
		return UserHeadUrl;
	}

	public boolean getDelRolel(){
		return DelRole;
	}

	public long getPreCommentID() {
		return PreCommentID;
	}

	
	public CommentInfo getPreCommentInfo() {
		return PreCommentInfo;
	}


	public String getImagePath() {
		return ImagePath;
	}
	

	public CommentReplyInfo getReplyInfo() {
		return ReplyInfo;
	}

	public long getOriginalCommentID() {
		return OriginalCommentID;
	}
	
	public String getIpAddress() {
		return IpAddress;
	}

}
