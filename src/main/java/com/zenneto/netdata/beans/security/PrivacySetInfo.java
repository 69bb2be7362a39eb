package com.zenneto.netdata.beans.security;

public class PrivacySetInfo {
    private String Message;
    private PrivacySetInfo Result;
    private int State;
    private int Type;

    public String getMessage() {
        return Message;
    }

    public PrivacySetInfo getResult() {
        return Result;
    }

    public int getState() {
        return State;
    }

    public int getType() {
        return Type;
    }
}
