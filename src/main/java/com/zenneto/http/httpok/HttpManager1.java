/*
 * Exposes a single HttpClient1, created once in the static initializer, through static methods
 * that all delegate to it. Because of this, every caller shares one OkHttpClient, one per-Context
 * call registry and one custom-DNS config. It also builds the Cookie value that the client's
 * interceptor reads on each request.
 */
package com.zenneto.http.httpok;

import android.content.Context;

import com.zenneto.response.GsonResponse;
import com.zenneto.ui.activity.MyApplication;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class HttpManager1 {
    private final static String COOKIE_DEFAULT = "TC108INFO=UINFO=";
    public final static String COOKIE = "Cookie";
    private static HttpClient1 client;

    static {
        client = new HttpClient1();
    }

    public static void updateUserAgent() {
    }

    /**
     * With no access token this returns null and the interceptor leaves the Cookie header off;
     * otherwise it returns the fixed prefix followed by the token.
     */
    public static String getCookie() {
        String token = MyApplication.getInstance().getAccessToken();
        if (token == null) {
            return null;
        }
        return COOKIE_DEFAULT + token;
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return client.getRetrofit(baseUrl);
    }

    public static Retrofit getRetrofitGson(String baseUrl) {
        return client.getRetrofitGson(baseUrl);
    }

    /**
     * Without a Context the call is not tracked, so cancelAllRequest cannot reach it.
     */
    public static void enqueue(Call<ResponseBody> call, HttpResponseListener responseListener) {
        client.enqueue(null, call, responseListener);
    }

    public static void enqueue(Context context, Call<ResponseBody> call, HttpResponseListener responseHandler) {
        client.enqueue(context, call, responseHandler);
    }

    public static void enqueueGson(Call<GsonResponse> call, HttpResponseGsonListener responseListener) {
        client.enqueueGson(null, call, responseListener);
    }

    public static void enqueueGson(Context context, Call<? extends GsonResponse> call, HttpResponseGsonListener responseHandler) {
        client.enqueueGson(context, (Call<GsonResponse>) call, responseHandler);
    }

    public static void cancelAllRequest(Context context) {
        client.cancelRequests(context);
    }

    public static void cancelAllRequest(Context context, HttpCancelListener cancelRequestListener) {
        client.cancelRequests(context, cancelRequestListener);
    }

    public static void resetCustomDns() {
        client.resetCustomDns();
    }

    public static void clearCustomDns() {
        client.clearCustomDns();
    }
}
