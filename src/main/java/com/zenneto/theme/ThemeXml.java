/*
 * Builds a ThemeInfo from Configure string parameters and returns null when a time or the folder
 * is empty or a color is unusable, which ThemeFactory treats as no theme. ThemeFactory's
 * constructor calls it once per instance.
 */
package com.zenneto.theme;

import android.graphics.Color;
import android.text.TextUtils;

import com.zenneto.config.Configure;
import com.cloud.objects.logs.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ThemeXml {

	public ThemeInfo getTheme() {
		String beginTime = Configure.getInstance().getStringParamValue(
				"theme_v4_8_0_begin_time_v4_8_0");
		if (TextUtils.isEmpty(beginTime)) {
			return null;
		}

		String endTime = Configure.getInstance().getStringParamValue(
				"theme_v4_8_0_end_time_v4_8_0");
		if (TextUtils.isEmpty(endTime)) {
			return null;
		}

		String dir = Configure.getInstance().getStringParamValue(
				"theme_v4_8_0_dir_v4_8_0");
		if (TextUtils.isEmpty(dir)) {
			return null;
		}

		String navbarTxtColor = Configure.getInstance().getStringParamValue(
				"theme_v4_8_0_navbar_text_color_v4_8_0");
		int navbarTxtColorInt = getColor(navbarTxtColor);
		// 0 covers both a failed parse and a color of fully transparent black, and each causes
		// rejection. Example: "FF0000" becomes "#FF0000", which gives 0xFFFF0000 and is accepted.
		if (navbarTxtColorInt == 0) {
			return null;
		}

		String tabTxtColor = Configure.getInstance().getStringParamValue(
				"theme_v4_8_0_text_color_v4_8_0");
		int tabTxtColorInt = getColor(tabTxtColor);
		if (tabTxtColorInt == 0) {
			return null;
		}

		String tabTxtColorSelected = Configure.getInstance()
				.getStringParamValue(
						"theme_v4_8_0_text_color_selecetd_v4_8_0");
		int tabTxtColorSelectedInt = getColor(tabTxtColorSelected);
		if (tabTxtColorSelectedInt == 0) {
			return null;
		}

		String navbarSearchTxtColor = Configure.getInstance()
				.getStringParamValue(
						"theme_v4_8_0_search_text_color_v4_8_0");
		int navbarSearchTxtColorInt = getColor(navbarSearchTxtColor);
		if (navbarSearchTxtColorInt == 0) {
			return null;
		}

		String navbarSearchBgColor = Configure.getInstance()
				.getStringParamValue(
						"theme_v4_8_0_search_backgroundColor_v4_8_0");
		int navbarSearchBgColorInt = getColor(navbarSearchBgColor);
		if (navbarSearchBgColorInt == 0) {
			return null;
		}

		ThemeInfo themeInfo = new ThemeInfo();
		// The times are not checked for emptiness after parsing; an unparseable value is stored as
		// 0.
		themeInfo.setBeginTime(getTimeSecond(beginTime));
		themeInfo.setEndTime(getTimeSecond(endTime));
		themeInfo.setDir(dir);
		themeInfo.setNavbarTxtColor(navbarTxtColorInt);
		themeInfo.setTabTxtColor(tabTxtColorInt);
		themeInfo.setTabTxtColorSelected(tabTxtColorSelectedInt);
		themeInfo.setNavbarSearchTxtColor(navbarSearchTxtColorInt);
		themeInfo.setNavbarSearchBgColor(navbarSearchBgColorInt);
		return themeInfo;
	}

	private long getTimeSecond(String time) {
		// Parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns epoch
		// milliseconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = format.parse(time);
			return date.getTime();
		} catch (Exception e) {
			Logger.error(e);
		}
		return 0;
	}

	private int getColor(String color) {
		try {
			// The "#" is prepended here, so configured values must omit it; "#FF0000" would become
			// "##FF0000", fail to parse and return 0.
			int colorInt = Color.parseColor("#" + color);
			return colorInt;
		} catch (Exception e) {
			Logger.error(e);
		}
		return 0;
	}
}
