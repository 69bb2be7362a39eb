package com.zenneto.netdata.beans;

/**
 * Envelope every response of the mobile API shares: State 1 means success, Message the text to show
 * otherwise.
 */
public class BaseBean {
    private int State;
    private String Message;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
