/*
 * Receives a request outcome as text, with the body also passed on failure; onFinish runs last.
 */
package com.zenneto.http.httpok;

import okhttp3.Headers;

public abstract class HttpResponseListener {

    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, Headers headers, String responseBody);

    public abstract void onFailure(int statusCode, Headers headers, String responseBody, Throwable error);

}
