/*
 * Praise count for one item id plus a show flag. isShow and setShow follow the boolean accessor
 * naming for IsShow.
 */
package com.zenneto.netdata.beans.user;

public class PraiseInfo {
    private String InfoID;
    private int Count;
    private boolean IsShow;

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }
}
