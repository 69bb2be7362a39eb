package com.zenneto.httpok;

import okhttp3.Headers;

/**
 * onSuccess needs any 2xx with a readable body. onFailure gets status 0 and null headers and body
 * when no response arrived. onFinish always runs last.
 */
public abstract class HttpResponseListener {
    /**
     * Fired when a request has completed
     */
    public void onFinish() {
    }

    /**
     * Fired when request completed and response code was OK (200)
     *
     * @param statusCode 提交响应代码
     * @param headers    返回header
     * @param responseBody   返回对象
     */
    public abstract void onSuccess(int statusCode, Headers headers, String responseBody);

    /**
     * Fired when a request returns null, or is not OK (!= 200)
     *
     * @param statusCode 提交响应代码
     * @param headers    返回header
     */
    public abstract void onFailure(int statusCode, Headers headers, String responseBody, Throwable error);
}
