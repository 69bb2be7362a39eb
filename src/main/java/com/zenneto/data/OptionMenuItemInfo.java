/*
 * Holds one option-menu entry, made up of an integer option and a text content, set and read
 * through plain accessors.
 */
package com.zenneto.data;

public class OptionMenuItemInfo {
	
	private int itemOption;
	private String itemContent;
	
	public void setItemOption(int itemOption) {
		this.itemOption = itemOption;
	}
	
	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}
	
	public int getItemOption() {
		return itemOption;
	}
	
	public String getItemContent() {
		return itemContent;
	}

}
