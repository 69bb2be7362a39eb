/*
 * Holds a tab's display name and an int sort type, set and read through plain accessors.
 */
package com.zenneto.data;

public class HeaderTabInfo {
	//名称
	private String tabName;
	//排序标识
	private int sortType;
	
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getTabName() {
		return this.tabName;
	}
	
	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getSortType() {
		return this.sortType;
	}
	
}
