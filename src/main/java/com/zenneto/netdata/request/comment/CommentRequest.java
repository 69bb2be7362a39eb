/*
 * Carries the fields of a comment being posted, with infoType and source preset, and can dump
 * itself as text. getAllPropertiesToString passes this object to readObjecProperties. That method
 * walks getDeclaredFields in whatever order it returns them and adds one "name:value" line for
 * each field whose value is not null.
 */
package com.zenneto.netdata.request.comment;

import java.lang.reflect.Field;

public class CommentRequest {
	private String infoID;
	/**
	 * Preset default, sent unchanged unless setInfoType replaces it.
	 */
	private String infoType="2031";
	private String comTxt;
	private String infoMemo;
	private String topicUserName;
	private long userID;
	private long preCommentID;
	/**
	 * Preset default, kept unless setSource is called.
	 */
	private int source=4;
	private int webSiteID;
	private String imagePath;

	public String getInfoID() {
		return infoID;
	}

	public void setInfoID(String infoID) {
		this.infoID = infoID;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getComTxt() {
		return comTxt;
	}

	public void setComTxt(String comTxt) {
		this.comTxt = comTxt;
	}

	public String getInfoMemo() {
		return infoMemo;
	}

	public void setInfoMemo(String infoMemo) {
		this.infoMemo = infoMemo;
	}

	public String getTopicUserName() {
		return topicUserName;
	}
	public void setTopicUserName(String topicUserName) {
		this.topicUserName = topicUserName;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public long getPreCommentID() {
		return preCommentID;
	}

	public void setPreCommentID(long preCommentID) {
		this.preCommentID = preCommentID;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getWebSiteID() {
		return webSiteID;
	}

	public void setWebSiteID(int webSiteID) {
		this.webSiteID = webSiteID;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Primitive fields always appear, even at 0, while unset strings are left out. Example: with
	 * only infoID set to "a", the text holds infoID:a, infoType:2031, userID:0, preCommentID:0,
	 * source:4 and webSiteID:0, one per line.
	 */
	public String getAllPropertiesToString() {
		return readObjecProperties(this);
	}
	/**
	 * 将Java对象的属性拼接为"名称:值"字符串,值为null的属性被跳过
	 */
	private String readObjecProperties(Object ob){
		Field[] itemArray = ob.getClass().getDeclaredFields();
		Object value = null;
		StringBuilder stringBuilder = new StringBuilder();
		for (Field item : itemArray) {
			try {
				value = item.get(ob);
				// A null value makes value.toString() throw before append runs, so neither the
				// name nor the value is written. The catch below prints the trace and the loop
				// moves on.
				stringBuilder.append(item.getName() + ":" + value.toString() + "\n");
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return stringBuilder.toString();
	}
}
