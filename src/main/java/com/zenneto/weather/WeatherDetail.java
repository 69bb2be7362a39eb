/*
 * Holds one weather report as plain data, with a getter and setter for each field. Every value
 * except the site id is kept as a String, so the temperatures, date, weekday, weather and wind
 * pass through exactly as they are set, with no parsing or unit conversion.
 */
package com.zenneto.weather;

public class WeatherDetail {
    private String currTemperature;
    private String date;
    private String dayFlag;
    /**
     * The only numeric field, so it reads as 0 until it is set, while the String fields read as
     * null.
     */
    private int siteId;
    private String temperature;
    private String weather;
    private String weekDay;
    private String wind;

    public String getCurrTemperature() {
        return currTemperature;
    }

    public void setCurrTemperature(String currTemperature) {
        this.currTemperature = currTemperature;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayFlag() {
        return dayFlag;
    }

    public void setDayFlag(String dayFlag) {
        this.dayFlag = dayFlag;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
