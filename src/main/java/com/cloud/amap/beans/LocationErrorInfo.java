package com.cloud.amap.beans;

/**
 * Why a location failed: the locator's error code and its text.
 */
public class LocationErrorInfo {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
