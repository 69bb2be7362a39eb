package com.zenneto.event;

/**
 * EventBus event: message names the event, data and result carry its payload.
 */
public class MessageEvent {
    public final String message;
    private Object data;
    private int result;

    public MessageEvent(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
