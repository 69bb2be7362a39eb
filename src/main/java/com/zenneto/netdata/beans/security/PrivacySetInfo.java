/*
 * Holds a privacy setting answer: a State and Message like the shared response envelope, an int
 * Type, and a nested Result of the same type.
 */
package com.zenneto.netdata.beans.security;

public class PrivacySetInfo {
    private String Message;
    private int State;
    /**
     * No setter; null unless filled in.
     */
    private PrivacySetInfo Result;
    private int Type;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public PrivacySetInfo getResult() {
        return Result;
    }

    public int getType() {
        return Type;
    }
}
