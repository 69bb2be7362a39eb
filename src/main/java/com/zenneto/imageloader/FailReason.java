package com.zenneto.imageloader;

/**
 * Why an image failed to load, as handed to the loading listeners.
 */
public class FailReason {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
