/*
 * Static front over one HttpClient1 created when the class loads. It builds Retrofit instances,
 * enqueues calls with or without a Context, cancels a page's calls and supplies the cookie the
 * interceptor attaches.
 */
package com.zenneto.httpok;

import android.content.Context;

import com.zenneto.response.GsonResponse;
import com.zenneto.ui.activity.MyApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class HttpManager1 {
    private static final String COOKIE_DEFAULT = "TC108INFO=UINFO=";

    public static final String COOKIE = "Cookie";

    private static HttpClient1 client = new HttpClient1();

    public static void updateUserAgent() {
    }

    /**
     * The token is read on every call. Example: token "abc" gives "TC108INFO=UINFO=abc". A null
     * token yields null, and no Cookie header is sent.
     */
    public static String getCookie() {
        String token = MyApplication.getInstance().getAccessToken();
        return token == null ? null : COOKIE_DEFAULT + token;
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return client.getRetrofit(baseUrl);
    }

    public static Retrofit getRetrofitGson(String baseUrl) {
        return client.getRetrofitGson(baseUrl);
    }

    /**
     * (异步)enqueue队列请求(不带context)
     *
     * @param call
     * @param responseListener
     */
    public static void enqueue(Call<ResponseBody> call, final HttpResponseListener responseListener) {
        // Untracked, so cancelAllRequest cannot cancel it.
        client.enqueue(null, call, responseListener);
    }

    /**
     * (异步)enqueue队列请求(带context)
     *
     * @param context
     * @param responseHandler
     */
    public static void enqueue(Context context, Call<ResponseBody> call, final HttpResponseListener responseHandler) {
        client.enqueue(context, call, responseHandler);
    }

    public static void enqueueGson(Call<GsonResponse> call, final HttpResponseGsonListener responseListener) {
        client.enqueueGson(null, call, responseListener);
    }

    /**
     * GSON数据层(enqueue队列请求)
     *
     * @param call
     * @param responseHandler
     */
    public static void enqueueGson(Context context, Call<? extends GsonResponse> call, final HttpResponseGsonListener responseHandler) {
        // The unchecked cast lets calls typed with a subclass such as RewardStatisticsResponse
        // through. The listener gets the body as GsonResponse and must downcast it.
        client.enqueueGson(context, (Call<GsonResponse>) call, responseHandler);
    }

    /**
     * 取消网络执行
     *
     * @param context
     */
    public static void cancelAllRequest(Context context) {
        // Cancels only calls enqueued with this same Context.
        client.cancelRequests(context);
    }

    /**
     * 取消网络执行
     *
     * @param context
     */
    public static void cancelAllRequest(Context context, HttpCancelListener cancelRequestListener) {
        client.cancelRequests(context, cancelRequestListener);
    }

    /**
     * reset自定义DNS
     */
    public static void resetCustomDns() {
        // Replaces the DNS config, and later base URLs resolve with the new one.
        client.resetCustomDns();
    }

    /**
     * clear自定义DNS
     */
    public static void clearCustomDns() {
        // Drops the config, and the next lookup creates a fresh one lazily.
        client.clearCustomDns();
    }
}
