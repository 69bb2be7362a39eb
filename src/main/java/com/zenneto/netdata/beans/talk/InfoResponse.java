package com.zenneto.netdata.beans.talk;

public class InfoResponse {
    private String Result;
    private int State;

    public String getResult() {
        return Result;
    }

    public int getState() {
        return State;
    }
}
