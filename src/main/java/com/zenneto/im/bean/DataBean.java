/*
 * Holds the extra payload a message carries: text content, an image or URL with width and height,
 * a message type, a source type, and two JSON strings. The getters for Content, ImageUrl, Link and
 * Annex return an empty string instead of null. getUrl can still return null.
 */
package com.zenneto.im.bean;

public class DataBean {

	//发送消息类型：0 为聊天消息，1 为其他
	private int SourceType;
	
	private String ImageUrl;
	
	private String Url;
	
	private String Content;
	
	private int MsgType;
	
	/**
	 * Width and Height stay 0 when never set, so callers cannot tell a missing size from a zero
	 * size.
	 */
	private int Width;
	
	private int Height;
	
	// 建议帖子 JSON
	private String Link;
	
	// 链接附件 JSON
	private String Annex;
	
	public String getUrl() {
		return Url;
	}

	public int getWidth() {
		return Width;
	}

	public int getHeight() {
		return Height;
	}

	public int getMsgType() {
		return MsgType;
	}

	public String getContent() {
		return Content == null ? "" : Content;
	}

	public String getImageUrl() {
		return ImageUrl == null ? "" : ImageUrl;
	}

	public String getLink() {
		return Link == null ? "" : Link;
	}

	public String getAnnex() {
		return Annex == null ? "" : Annex;
	}

	public int getSourceType() {
		return SourceType;
	}
	
	public void setUrl(String url) {
		Url = url;
	}
	
	public void setWidth(int width) {
		Width = width;
	}

	public void setHeight(int height) {
		Height = height;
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
	
	public void setAnnex(String annex) {
		Annex = annex;
	}
	
	public void setSourceType(int sourceType) {
		SourceType = sourceType;
	}
}
