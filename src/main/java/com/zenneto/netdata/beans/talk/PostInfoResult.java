package com.zenneto.netdata.beans.talk;

public class PostInfoResult {
    private String Forums;
    private String InfoID;
    private boolean SupplyPost;

    public String getForums() {
        return Forums;
    }

    public String getInfoID() {
        return InfoID;
    }

    public boolean isSupplyPost() {
        return SupplyPost;
    }
}
