/*
 * One related tag from a search: a string key, a display name and an integer mark type.
 */
package com.zenneto.response;

public class SearchRelatedTag {
	private String Key;
	public String getKey() {
		return Key;
	}
	private String Name;
	public String getName() {
		return Name;
	}
	
	private int MarkType;
	public int getMarkType() {
		return MarkType;
	}
	
}
