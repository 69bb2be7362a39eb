package com.zenneto.netdata.beans.talk;

public class PostInfoResponse {
    private CharSequence Message;
    private String Result;
    private int State;

    public CharSequence getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public int getState() {
        return State;
    }
}
