package com.zenneto.data;

public class DateInfo {
    private int day;
    private int month;
    private int year;
    private boolean leap;
    private boolean lunar;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isLeap() {
        return leap;
    }

    public boolean isLunar() {
        return lunar;
    }
}
