/*
 * Mutable bean describing one failed call for OnRequestErrorListener. Every field except stacks is
 * a preformatted string. stacks has no setter: it starts as an empty list and is filled through
 * getStacks.
 */
package com.cloud.nets.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A failed call as told to the error listener.
 */
public class RequestErrorInfo {

    private String url;

    private String params;

    private String requestType;

    private String headers;

    private String message;

    /**
     * Never null. getStacks returns this same list, so callers add stack lines to it directly.
     */
    private List<String> stacks = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getStacks() {
        return stacks;
    }
}
