/*
 * One day's forecast entry that holds the weekday, day label, weather description, wind and
 * temperature range as display strings, with getters only.
 */
package com.zenneto.response;

public class WeatherInfo {

	private String WeekDay;//： "六",
	private String DayFlag;//： "今天",
	private String Weather;//： "多云转小雨",
	private String Wind;//： "无持续风向微风",
	private String Temperature;//： "3/12℃" 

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
}
