/*
 * Holds a topic's ID, title and head portrait string, and offers getters only, with no setters.
 */
package com.zenneto.response;

public class FavTopicInfo {
	private int ID;
	private String Title;
	private String HeadPortrait;
	
	public int getID() {
		return ID;
	}
	public String getTitle() {
		return Title;
	}
	public String getHeadPortrait() {
		return HeadPortrait;
	}
}
