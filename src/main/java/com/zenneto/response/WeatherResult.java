/*
 * Weather for one site: its numeric id, a date string, a temperature string and a list of per-day
 * WeatherInfo entries, all read-only.
 */
package com.zenneto.response;

import java.util.List;

public class WeatherResult {

	private int SiteId; //": 42,
	private String Date; //": "10-08",
	private String Temperature; //": "12℃",
	private List<WeatherInfo> WeatherInfos;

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
		return WeatherInfos;
	}
}
