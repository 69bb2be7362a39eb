/*
 * Holds a ticker panel array together with its split titles; the setters store the array
 * references the caller passes in.
 */
package com.zenneto.ui.adapter;

import android.widget.LinearLayout;

public class AdScrollInfo {
	private LinearLayout[] contentLl;
	private String[] titles;
	
	public void setContentView(LinearLayout[] contentLl) {
		this.contentLl = contentLl;
	}
	
	public void setTitles(String[] titles) {
		this.titles = titles;
	}
	
	public LinearLayout[] getContentView() {
		return contentLl;
	}
	
	public String[] getTitles() {
		return titles;
	}
}
