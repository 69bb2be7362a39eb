/*
 * Receives a Gson-parsed request outcome; onFinish is optional and runs after onSuccess or
 * onFailure.
 */
package com.zenneto.http.httpok;

import com.zenneto.response.GsonResponse;

import okhttp3.Headers;

public abstract class HttpResponseGsonListener {
    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, Headers headers, GsonResponse responseBody);

    public abstract void onFailure(int statusCode, Headers headers, Throwable error);

}
