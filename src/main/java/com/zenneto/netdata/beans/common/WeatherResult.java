/*
 * Weather for one site: date, site ID, current temperature and a list of WeatherInfo entries.
 */
package com.zenneto.netdata.beans.common;

import java.util.List;

/**
 * Title: WeatherResult Description: 天气信息内容
 */

public class WeatherResult {
	private String Date; /* 日期 */
	private int SiteId; /* 城市ID */
	private String Temperature; /* 当前温度 */
	private List<WeatherInfo> WeatherInfos; /* 天气信息 */

	public String getDate() {
		return Date;
	}

	public int getSiteId() {
		return SiteId;
	}

	public String getTemperature() {
		return Temperature;
	}

	public List<WeatherInfo> getWeatherInfos() {
		// Returned as stored, so it is null rather than empty when the list is missing.
		return WeatherInfos;
	}
}
