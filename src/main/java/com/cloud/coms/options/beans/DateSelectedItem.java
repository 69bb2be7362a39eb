package com.cloud.coms.options.beans;

/**
 * The date chosen in DateWheelPicker; month and day start at 1 (day is 0 when not picked).
 */
public class DateSelectedItem {
    private int year;
    private int month;
    private int day;

    public DateSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
