package com.zenneto.netdata.beans.user;

public class MyConfigInfo {
    private String Description;
    private int Id;
    private String Image;
    private String Link;
    private int NewTipNum;
    private String Title;

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getLink() {
        return Link;
    }

    public int getNewTipNum() {
        return NewTipNum;
    }

    public void setNewTipNum(int newTipNum) {
        NewTipNum = newTipNum;
    }

    public String getTitle() {
        return Title;
    }
}
