package com.zenneto.httpok;

import com.zenneto.response.GsonResponse;

import okhttp3.Headers;

/**
 * Exactly one of onSuccess or onFailure fires, then onFinish. onSuccess covers any 2xx with a
 * non-null body. onFailure gets status 0 and null headers when no response arrived.
 */
public abstract class HttpResponseGsonListener {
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
     * @param response   返回对象
     */
    public abstract void onSuccess(int statusCode, Headers headers, GsonResponse response);

    /**
     * Fired when a request returns null, or is not OK (!= 200)
     *
     * @param statusCode 提交响应代码
     * @param headers    返回header
     */
    public abstract void onFailure(int statusCode, Headers headers, Throwable error);
}
