package com.zenneto.netdata.beans.talk;

public class PostForumInfo {
    private int DayFreeCount;
    private int ForumId;
    private String ForumName;
    private int FreeCount;
    private int FreeCycle;
    private String FreeInfoTip;
    private double Price;
    private int RemainingCount;
    private double SaveMoney;

    public int getDayFreeCount() {
        return DayFreeCount;
    }

    public int getForumId() {
        return ForumId;
    }

    public String getForumName() {
        return ForumName;
    }

    public int getFreeCount() {
        return FreeCount;
    }

    public int getFreeCycle() {
        return FreeCycle;
    }

    public String getFreeInfoTip() {
        return FreeInfoTip;
    }

    public double getPrice() {
        return Price;
    }

    public int getRemainingCount() {
        return RemainingCount;
    }

    public double getSaveMoney() {
        return SaveMoney;
    }
}
