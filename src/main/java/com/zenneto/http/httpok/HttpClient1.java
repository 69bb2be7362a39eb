/*
 * Sends Retrofit calls through one shared OkHttpClient and tracks in-flight calls per Context so
 * they can be cancelled together. It also swaps base-URL hosts for custom-DNS addresses. An
 * interceptor stamps each request with a User-Agent, Connection: close and, for the app's own
 * hosts, the token cookie; the recorded substitute addresses tie getIpUrl to that host check. Both
 * callback paths unregister the call and then run onFinish, so a listener gets onSuccess or
 * onFailure followed by onFinish.
 */
package com.zenneto.http.httpok;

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
     * Milliseconds, and used only as the connect timeout; read and write timeouts stay at OkHttp's
     * own defaults.
     */
    private final int DEFAULT_TIMEOUT = 30 * 1000;
    /**
     * Weak keys let an entry go once its Context is garbage-collected; the synchronized wrapper
     * guards the map itself.
     */
    private final Map<Context, List<Call<?>>> requestMap;
    private OkHttpClient client;
    private CustomDnsConfig dnsConfig;
    /**
     * The custom-DNS addresses getIpUrl put in place of the app's hosts.
     */
    private final Set<String> dnsIps = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Registered as a network interceptor, so it runs on each network request, including every
     * redirect hop, and header() replaces any same-named header.
     */
    Interceptor userAgentInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Read again on each request, so a token that is set or cleared later takes effect
            // without rebuilding the client.
            String cookie = HttpManager1.getCookie();
            Request.Builder builder = originalRequest.newBuilder()
                    .header("User-Agent", getUserAgent())
                    .header("Connection", "close");
            // With no access token, no Cookie header is added; nor on a request to a host that is
            // not the app's own (off its main domains and custom-DNS addresses).
            if (cookie != null && isOwnHost(originalRequest.url())) {
                builder = builder.header(HttpManager1.COOKIE, cookie);
            }
            Request requestWithUserAgent = builder.build();
            return chain.proceed(requestWithUserAgent);
        }
    };

    public HttpClient1() {
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(userAgentInterceptor)
                .build();
        dnsConfig = new CustomDnsConfig();
        requestMap = Collections.synchronizedMap(new WeakHashMap<Context, List<Call<?>>>());
    }

    /**
     * Yields Android/<OS release>/<release name>/<city site id>/okhttp and is rebuilt on every
     * request, reading the stored site each time.
     */
    private String getUserAgent(){
        SettingInfo settingInfo = new SettingInfo(MyApplication.getInstance());
        int siteId = settingInfo.getCitySite();
        String releaseVersion = VersionLocal.getInstance().getReleaseName();
        String split = "/";
        String ua = "Android" + split + Build.VERSION.RELEASE + split + releaseVersion + split + String.valueOf(siteId) + split + "okhttp";
        return ua;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Retrofit getRetrofit(String baseUrl) {
        // Retrofit requires a base URL that ends in '/', hence the appended slash; the DNS
        // substitution is worked out again on each call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getIpUrl(baseUrl) + "/")
                .client(client)
                .build();
        return retrofit;
    }

    /**
     * Same as getRetrofit but with a Gson converter, so service methods can return parsed
     * GsonResponse types.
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
        String ipUrl;
        String host = null;
        String ip = null;
        // Exceptions from parsing or lookup are swallowed, and the outcome then rests on
        // isValidIp.
        try {
            URL netUrl = new URL(url);
            host = netUrl.getHost();
            if (canChangeHost(host)) {
                ip = getCustomDns().getIpAddress(host);
            }
        } catch (Exception e) {
        }
        if (getCustomDns().isValidIp(ip)) {
            ipUrl = url.replace(host, ip);
            // Keeps only the part before ':', because isOwnHost compares against HttpUrl.host(),
            // which carries no port.
            dnsIps.add(ip.split(":")[0]);
        } else {
            ipUrl = url;
        }
        return ipUrl;
    }

    /**
     * Counting the substituted addresses as own hosts means requests rewritten to an IP still get
     * the cookie.
     */
    private boolean isOwnHost(HttpUrl url) {
        return !WebViewUtil.isExternalLink(url.toString()) || dnsIps.contains(url.host());
    }

    private boolean canChangeHost(String host) {
        return host != null && !host.startsWith("mtalkdns");
    }

    /**
     * A null Context is not registered, so such calls are never reached by cancelRequests.
     */
    private void putRequest(Context context, Call<?> repos) {
        if (context != null) {
            List<Call<?>> requestList = requestMap.get(context);
            if (requestList != null) {
                requestList.add(repos);
            } else {
                requestList = new ArrayList<>();
                requestList.add(repos);
                requestMap.put(context, requestList);
            }
        }
    }

    /**
     * Cancels and drops every call registered for the Context. The listener's onComplete runs even
     * if none were registered, but nothing happens for a null Context.
     */
    private void removeRequests(Context context, HttpCancelListener cancelRequestListener) {
        if (context != null) {
            List<Call<?>> requestList = requestMap.get(context);
            if (requestList != null) {
                for (Call<?> request : requestList) {
                    // Retrofit reports a cancelled call through onFailure, so each listener still
                    // gets onFailure and then onFinish.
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
     * If cancelRequests already dropped the entry, the lookup finds nothing and this does nothing.
     */
    private void removeRequest(Context context, Call<?> repos) {
        if (context != null) {
            List<Call<?>> requestList = requestMap.get(context);
            if (requestList != null) {
                requestList.remove(repos);
            }
        }
    }

    /**
     * onSuccess gets the body text only for a 2xx status with a readable body. Otherwise onFailure
     * gets the status, the headers, whatever text was read, and the reason phrase as the error.
     */
    private void enqueueOnResponse(Context context, Call<ResponseBody> call, retrofit2.Response<ResponseBody> response, HttpResponseListener responseHandler) {
        String body = null;
        try {
            // Reads the whole body as text; for non-2xx responses Retrofit leaves body() null, so
            // the error body is read instead and onFailure gets it.
            ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
            body = responseBody.string();
        } catch (Exception e) {
            // A missing or unreadable body ends up here with body left null, which sends even a
            // 2xx response to onFailure.
            e.printStackTrace();
        }
        if (response.isSuccessful() && body != null) {
            responseHandler.onSuccess(response.code(), response.headers(), body);
        } else {
            responseHandler.onFailure(response.code(), response.headers(), body, new Throwable(response.message()));
        }
        enqueueOnFinish(context, call, responseHandler);
    }

    private void enqueueOnFinish(Context context, Call<ResponseBody> call, HttpResponseListener responseHandler) {
        removeRequest(context, call);
        responseHandler.onFinish();
    }

    /**
     * Transport errors, timeouts and cancellations come without an HTTP response, so the status is
     * 0 and the headers and body are null.
     */
    private void enqueueOnFailure(Context context, Call<ResponseBody> call, Throwable t, HttpResponseListener responseHandler) {
        responseHandler.onFailure(0, null, null, t);
        enqueueOnFinish(context, call, responseHandler);
    }

    /**
     * Registers the call before starting it, so a cancelRequests for the same Context issued right
     * afterward still finds the call.
     */
    public void enqueue(final Context context, Call<ResponseBody> call, final HttpResponseListener responseHandler) {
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
     * Like enqueueOnResponse, but the body is already parsed by Gson and onFailure gets no body.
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
        responseHandler.onFailure(0, null, t);
        enqueueGsonOnFinish(context, call, responseHandler);
    }

    private void enqueueGsonOnFinish(Context context, Call<GsonResponse> call, HttpResponseGsonListener responseHandler) {
        removeRequest(context, call);
        responseHandler.onFinish();
    }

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

    public void cancelRequests(Context context) {
        removeRequests(context, null);
    }

    public void cancelRequests(Context context, HttpCancelListener cancelRequestListener) {
        removeRequests(context, cancelRequestListener);
    }

    /**
     * Rebuilt lazily, so after clearCustomDns the next getIpUrl gets a fresh CustomDnsConfig.
     */
    private CustomDnsConfig getCustomDns() {
        if (dnsConfig == null) {
            dnsConfig = new CustomDnsConfig();
        }
        return dnsConfig;
    }

    public void resetCustomDns() {
        dnsConfig = new CustomDnsConfig();
    }

    /**
     * Addresses already recorded for isOwnHost are kept.
     */
    public void clearCustomDns() {
        dnsConfig = null;
    }
}
