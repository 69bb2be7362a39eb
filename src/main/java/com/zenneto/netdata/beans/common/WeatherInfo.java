/*
 * Weather entry for one day (temperature, wind, day flag, weekday and conditions), all kept as
 * strings and returned unchanged, so each may be null.
 */
package com.zenneto.netdata.beans.common;

public class WeatherInfo {
	private String Temperature; /* 当前温度 */
	private String Wind; /* 风速 */
	private String DayFlag;
	private String WeekDay; /* 周 */
	private String Weather; /* 天气 */

	public String getWeekDay() {
		return WeekDay;
	}

	public String getDayFlag() {
		return DayFlag;
	}

	public String getWeather() {
		return Weather;
	}

	public String getWind() {
		return Wind;
	}

	public String getTemperature() {
		return Temperature;
	}

	public WeatherInfo() {
		super();
	}

}
