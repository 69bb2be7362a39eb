/*
 * A plain value holder that ThemeXml.getTheme fills from configuration and ThemeFactory reads for
 * the time window, the folder and the text and background colors.
 */
package com.zenneto.theme;

/**
 * The color fields hold ARGB ints from Color.parseColor; getTheme rejects 0, so a built instance
 * never holds 0 in them.
 */
public class ThemeInfo {
	/**
	 * Epoch milliseconds from Date.getTime; with endTime it forms the [beginTime, endTime) window.
	 * It becomes 0 if the configured string failed to parse.
	 */
	private long beginTime;
	private long endTime;
	/**
	 * Serves as the download key for NetIcon.getThemeUri, the zip's base name and the name of the
	 * extraction folder.
	 */
	private String dir;

	// 导航栏字体颜色
	private int navbarTxtColor;
	// 底边栏字体颜色
	private int tabTxtColor;
	// 底边栏选中字体颜色
	private int tabTxtColorSelected;
	// 导航栏搜索框字体颜色
	private int navbarSearchTxtColor;
	// 导航栏搜索框背景颜色
	private int navbarSearchBgColor;

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getDir() {
		return dir;
	}

	public void setNavbarTxtColor(int navbarTxtColor) {
		this.navbarTxtColor = navbarTxtColor;
	}

	public int getNavbarTxtColor() {
		return navbarTxtColor;
	}

	public void setTabTxtColor(int tabTxtColor) {
		this.tabTxtColor = tabTxtColor;
	}

	public int getTabTxtColor() {
		return tabTxtColor;
	}

	public void setTabTxtColorSelected(int tabTxtColorSelected) {
		this.tabTxtColorSelected = tabTxtColorSelected;
	}

	public int getTabTxtColorSelected() {
		return tabTxtColorSelected;
	}

	public void setNavbarSearchTxtColor(int navbarSearchTxtColor) {
		this.navbarSearchTxtColor = navbarSearchTxtColor;
	}

	public int getNavbarSearchTxtColor() {
		return navbarSearchTxtColor;
	}

	public void setNavbarSearchBgColor(int navbarSearchBgColor) {
		this.navbarSearchBgColor = navbarSearchBgColor;
	}

	public int getNavbarSearchBgColor() {
		return navbarSearchBgColor;
	}
}
