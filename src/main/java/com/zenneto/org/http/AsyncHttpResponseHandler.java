package com.zenneto.org.http;

import org.apache.http.Header;

/**
 * Answer of an AsyncHttpClient request, called on the main thread: onStart, then onSuccess (status
 * 2xx) or onFailure, then onFinish.
 */
public abstract class AsyncHttpResponseHandler {

    public void onStart() {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    public void onFinish() {
    }
}
