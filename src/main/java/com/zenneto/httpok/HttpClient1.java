/*
 * Wraps one OkHttpClient and builds Retrofit instances on it. Its network interceptor sets a
 * User-Agent and adds the login cookie on the app's own hosts. Base URLs may be rewritten to
 * addresses from CustomDnsConfig, and those addresses are remembered so the interceptor still
 * treats them as own hosts. Each enqueued call is recorded under its Context so cancelRequests can
 * cancel everything a page started. Completion removes the call and ends with onFinish after
 * exactly one of onSuccess or onFailure.
 */
package com.zenneto.httpok;

import android.content.Context;
import android.os.Build;

import com.zenneto.dns.CustomDnsConfig;
import com.zenneto.response.GsonResponse;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.version.VersionLocal;
import com.zenneto.webview.WebViewUtil;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient1 {

    /**
     * Milliseconds. It applies only to connecting, so read and write timeouts stay at OkHttp's
     * defaults.
     */
    private final int DEFAULT_TIMEOUT = 30 * 1000;

    Interceptor userAgentInterceptor;
    private OkHttpClient client;
    private CustomDnsConfig dnsConfig;
    /**
     * Weak keys let a discarded Context drop out of the map. The map is synchronized because
     * callbacks arrive off the calling thread.
     */
    private final Map<Context, List<Call<?>>> requestMap;
    /**
     * The custom-DNS addresses getIpUrl put in place of the app's hosts.
     */
    private final Set<String> dnsIps = Collections.synchronizedSet(new HashSet<String>());

    public HttpClient1() {
        // The cookie is read on every request, so a login or logout takes effect without
        // rebuilding the client. The Cookie header is added only when a token exists, and only
        // on a request to the app's own hosts (its main domains and custom-DNS addresses).
        userAgentInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originalRequest = chain.request();
                String cookie = HttpManager1.getCookie();
                Request.Builder builder = originalRequest.newBuilder().header(
                        "User-Agent", getUserAgent());
                if (cookie != null && isOwnHost(originalRequest.url())) {
                    builder = builder.header(HttpManager1.COOKIE, cookie);
                }
                Request requestWithUserAgent = builder.build();
                return chain.proceed(requestWithUserAgent);
            }
        };

        // As a network interceptor it runs on every network request, including followed redirects,
        // so the own-host check is applied to each redirect target too.
        client = new OkHttpClient.Builder()
                // 设置连接失败不重连.
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(userAgentInterceptor)
                .build();
        dnsConfig = new CustomDnsConfig();
        requestMap = Collections.synchronizedMap(new WeakHashMap<Context, List<Call<?>>>());
    }

    /**
     * Built again on each request, so a change of city site shows up at once. Example: OS 12,
     * release name 3.2.1, site 5 gives "Android/12/3.2.1/5/okhttp".
     */
    private String getUserAgent() {
        SettingInfo settingInfo = new SettingInfo(MyApplication.getInstance());
        int siteId = settingInfo.getCitySite();
        String releaseVersion = VersionLocal.getInstance().getReleaseName();
        String separator = "/";
        String version = "Android" + separator + Build.VERSION.RELEASE + separator + releaseVersion + separator + String.valueOf(siteId);
        return version + separator + "okhttp";
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * A new Retrofit is built on each call, but all share client, so its interceptor, timeout and
     * connection pool are common to all. Retrofit requires the trailing "/" on a base URL.
     */
    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getIpUrl(baseUrl) + "/")
                .client(client)
                .build();
        return retrofit;
    }

    /**
     * Same as getRetrofit, plus a Gson converter so service methods can return parsed types such
     * as GsonResponse subclasses.
     */
    public Retrofit getRetrofitGson(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getIpUrl(baseUrl) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit;
    }

    private String getIpUrl(String url) {
        String host = null;
        String ip = null;
        try {
            URL netUrl = new URL(url);
            host = netUrl.getHost();
            if (canChangeHost(host)) {
                ip = getCustomDns().getIpAddress(host);
            }
        } catch (Exception e) {
        }
        String ipUrl = getCustomDns().isValidIp(ip) ? url.replace(host, ip) : url;
        if (getCustomDns().isValidIp(ip)) {
            // The port is stripped because HttpUrl.host() in isOwnHost has none.
            dnsIps.add(ip.split(":")[0]);
        }
        return ipUrl;
    }

    /**
     * Own means WebViewUtil does not report the URL as external, or its host is a recorded
     * custom-DNS address.
     */
    private boolean isOwnHost(HttpUrl url) {
        return !WebViewUtil.isExternalLink(url.toString()) || dnsIps.contains(url.host());
    }

    private boolean canChangeHost(String host) {
        return host != null && !host.startsWith("mtalkdns");
    }

    /**
     * 添加请求
     *
     * @param context
     * @param repos
     */
    private void putRequest(Context context, Call<?> repos) {
        // A null Context leaves the call untracked, so no page cancel can reach it.
        if (context != null) {
            List<Call<?>> requestList = requestMap.get(context);
            if (requestList != null) {
                requestList.add(repos);
            } else {
                requestList = new ArrayList<Call<?>>();
                requestList.add(repos);
                requestMap.put(context, requestList);
            }
        }
    }

    /**
     * 删除某个页面的请求
     *
     * @param context
     */
    private void removeRequests(Context context, HttpCancelListener cancelRequestListener) {
        // Each tracked call is cancelled and then the entry is dropped. The listener runs even
        // when nothing was tracked, but not when context is null.
        if (context != null) {
            List<Call<?>> requestList = requestMap.get(context);
            if (requestList != null) {
                for (Call<?> request : requestList) {
                    request.cancel();
                }
                requestMap.remove(context);
            }
            if (cancelRequestListener != null) {
                cancelRequestListener.onComplete();
            }
        }
    }

    /**
     * 删除某个页面中某条的请求
     *
     * @param context
     * @param repos
     */
    private void removeRequest(Context context, Call<?> repos) {
        // Runs on completion. An emptied list stays in the map until removeRequests or the Context
        // is collected.
        if (context != null) {
            List<Call<?>> requestList = requestMap.get(context);
            if (requestList != null) {
                requestList.remove(repos);
            }
        }
    }

    /**
     * On a non-2xx response the error body is read, so onFailure gets the server's text. Success
     * needs a 2xx code and a readable body, and an empty string still counts. If reading throws,
     * body stays null and even a 2xx is reported as failure.
     */
    private void enqueueOnResponse(Context context, Call<ResponseBody> call, retrofit2.Response<ResponseBody> response, HttpResponseListener responseHandler) {
        String body = null;
        try {
            ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
            body = responseBody.string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response.isSuccessful() && body != null) {
            responseHandler.onSuccess(response.code(), response.headers(), body);
        } else {
            responseHandler.onFailure(response.code(), response.headers(), body, new Throwable(response.message()));
        }
        // onFinish always follows onSuccess or onFailure.
        enqueueOnFinish(context, call, responseHandler);
    }

    private void enqueueOnFinish(Context context, Call<ResponseBody> call, HttpResponseListener responseHandler) {
        removeRequest(context, call);
        responseHandler.onFinish();
    }

    private void enqueueOnFailure(Context context, Call<ResponseBody> call, Throwable t, HttpResponseListener responseHandler) {
        // Network errors are reported with status 0 and null headers and body. In Retrofit a
        // cancelled call also arrives here, so it too gets onFailure and onFinish.
        responseHandler.onFailure(0, null, null, t);
        enqueueOnFinish(context, call, responseHandler);
    }

    /**
     * (异步)enqueue队列请求(带context)
     *
     * @param context
     * @param responseHandler
     */
    public void enqueue(final Context context, Call<ResponseBody> call, final HttpResponseListener responseHandler) {
        // Registered before enqueue, so a cancel issued right away still finds the call.
        putRequest(context, call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                enqueueOnResponse(context, call, response, responseHandler);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                enqueueOnFailure(context, call, t, responseHandler);
            }
        });
    }

    /**
     * The Gson path treats a null parsed body as failure. The error body is not read, and only the
     * HTTP message goes into the Throwable.
     */
    private void enqueueGsonOnResponse(Context context, Call<GsonResponse> call, retrofit2.Response<GsonResponse> response, HttpResponseGsonListener responseHandler) {
        GsonResponse body = response.body();
        if (response.isSuccessful() && body != null) {
            responseHandler.onSuccess(response.code(), response.headers(), body);
        } else {
            responseHandler.onFailure(response.code(), response.headers(), new Throwable(response.message()));
        }
        enqueueGsonOnFinish(context, call, responseHandler);
    }

    private void enqueueGsonOnFailure(Context context, Call<GsonResponse> call, Throwable t, HttpResponseGsonListener responseHandler) {
        // Same contract as enqueueOnFailure: status 0 and null headers.
        responseHandler.onFailure(0, null, t);
        enqueueGsonOnFinish(context, call, responseHandler);
    }

    private void enqueueGsonOnFinish(Context context, Call<GsonResponse> call, HttpResponseGsonListener responseHandler) {
        removeRequest(context, call);
        responseHandler.onFinish();
    }

    /**
     * GSON数据层(enqueue队列请求)
     *
     * @param call
     * @param responseHandler
     */
    public void enqueueGson(final Context context, Call<GsonResponse> call, final HttpResponseGsonListener responseHandler) {
        putRequest(context, call);
        call.enqueue(new Callback<GsonResponse>() {
            @Override
            public void onResponse(Call<GsonResponse> call, retrofit2.Response<GsonResponse> response) {
                enqueueGsonOnResponse(context, call, response, responseHandler);
            }

            @Override
            public void onFailure(Call<GsonResponse> call, Throwable t) {
                enqueueGsonOnFailure(context, call, t, responseHandler);
            }
        });
    }

    /**
     * 取消网络执行
     *
     * @param context
     */
    public void cancelRequests(Context context) {
        // Same as the listener form, with no completion callback.
        removeRequests(context, null);
    }

    /**
     * 取消网络执行
     *
     * @param context
     */
    public void cancelRequests(Context context, HttpCancelListener cancelRequestListener) {
        removeRequests(context, cancelRequestListener);
    }

    //***************************************************自定义自己解析域名****************************************************************

    private CustomDnsConfig getCustomDns() {
        // Recreated lazily, so after clearCustomDns the next getIpUrl builds a fresh config.
        // Neither clear nor reset empties dnsIps, so addresses used earlier still count as own
        // hosts.
        if (dnsConfig == null) {
            dnsConfig = new CustomDnsConfig();
        }
        return dnsConfig;
    }

    public void resetCustomDns() {
        dnsConfig = new CustomDnsConfig();
    }

    public void clearCustomDns() {
        dnsConfig = null;
    }

}
