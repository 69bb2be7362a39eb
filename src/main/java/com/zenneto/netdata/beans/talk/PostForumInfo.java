/*
 * A plain mutable bean of one forum's posting terms: ForumId and ForumName, four int counters, two
 * double amounts and a tip string, each with a getter and a setter.
 */
package com.zenneto.netdata.beans.talk;

public class PostForumInfo {
    /**
     * The counters are ints that stay 0 when never set, and nothing in this class checks
     * RemainingCount against FreeCount or DayFreeCount.
     */
    private int DayFreeCount;
    private int ForumId;
    private String ForumName;
    private int FreeCount;
    private int FreeCycle;
    private String FreeInfoTip;
    /**
     * Price and SaveMoney are doubles, so decimal amounts are held in binary floating point; for
     * example 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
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

    public void setDayFreeCount(int dayFreeCount) {
        DayFreeCount = dayFreeCount;
    }

    public void setForumId(int forumId) {
        ForumId = forumId;
    }

    public void setForumName(String forumName) {
        ForumName = forumName;
    }

    public void setFreeCount(int freeCount) {
        FreeCount = freeCount;
    }

    public void setFreeCycle(int freeCycle) {
        FreeCycle = freeCycle;
    }

    public void setFreeInfoTip(String freeInfoTip) {
        FreeInfoTip = freeInfoTip;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public void setRemainingCount(int remainingCount) {
        RemainingCount = remainingCount;
    }

    public void setSaveMoney(double saveMoney) {
        SaveMoney = saveMoney;
    }
}
