/*
 * Process-wide singleton that holds the network settings, the app's listeners, the shared
 * OkHttpClient and the token taken from answers. The expected order is initialize, then the
 * setters, then build. initialize resets the settings, the listeners and the client. build lets
 * the config listener replace the settings and then makes the client. getHttpClient builds lazily
 * when no client exists, so a client dropped by initialize is rebuilt with the new settings on
 * next use. The package-level getters hand the settings, listeners and token to the rest of the
 * package. The token survives initialize; only clearToken or setToken change it.
 */
package com.cloud.nets;

import android.content.Context;

import com.cloud.cache.RxCache;
import com.cloud.nets.events.OnAuthListener;
import com.cloud.nets.events.OnBeanParsingJsonListener;
import com.cloud.nets.events.OnConfigParamsListener;
import com.cloud.nets.events.OnGlobalReuqestHeaderListener;
import com.cloud.nets.events.OnHeaderCookiesListener;
import com.cloud.nets.events.OnRequestAlarmApiListener;
import com.cloud.nets.events.OnRequestErrorListener;
import com.cloud.nets.properties.OkRxConfigParams;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Network settings and the listeners the app registers: initialize, set listeners, build.
 */
public class OkRx {

    /**
     * volatile so that double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile OkRx okRx;

    private OkRxConfigParams configParams = new OkRxConfigParams();
    private OkHttpClient httpClient;
    private OnConfigParamsListener onConfigParamsListener;
    private OnBeanParsingJsonListener onBeanParsingJsonListener;
    private OnRequestErrorListener onRequestErrorListener;
    private OnGlobalReuqestHeaderListener onGlobalReuqestHeaderListener;
    private OnAuthListener onAuthListener;
    private OnHeaderCookiesListener onHeaderCookiesListener;
    private OnRequestAlarmApiListener onRequestAlarmApiListener;
    //token taken from answers (Set-Cookie or header named as the token)
    private volatile String token = "";

    public static OkRx getInstance() {
        if (okRx == null) {
            synchronized (OkRx.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and the lock.
                if (okRx == null) {
                    okRx = new OkRx();
                }
            }
        }
        return okRx;
    }

    /**
     * Starts a new configuration: settings and listeners are reset until build.
     */
    public OkRx initialize(Context context) {
        // Fresh settings discard changes from an earlier configuration, and clearing httpClient
        // makes the next getHttpClient build a client from the new settings.
        configParams = new OkRxConfigParams();
        httpClient = null;
        onConfigParamsListener = null;
        onBeanParsingJsonListener = null;
        onRequestErrorListener = null;
        onGlobalReuqestHeaderListener = null;
        onAuthListener = null;
        onHeaderCookiesListener = null;
        onRequestAlarmApiListener = null;
        return this;
    }

    public OkRx setOnConfigParamsListener(OnConfigParamsListener listener) {
        this.onConfigParamsListener = listener;
        return this;
    }

    public OkRx setOnBeanParsingJsonListener(OnBeanParsingJsonListener listener) {
        this.onBeanParsingJsonListener = listener;
        return this;
    }

    public OkRx setOnRequestErrorListener(OnRequestErrorListener listener) {
        this.onRequestErrorListener = listener;
        return this;
    }

    public OkRx setOnGlobalReuqestHeaderListener(OnGlobalReuqestHeaderListener listener) {
        this.onGlobalReuqestHeaderListener = listener;
        return this;
    }

    public OkRx setOnAuthListener(OnAuthListener listener) {
        this.onAuthListener = listener;
        return this;
    }

    public OkRx setOnHeaderCookiesListener(OnHeaderCookiesListener listener) {
        this.onHeaderCookiesListener = listener;
        return this;
    }

    public OkRx setOnRequestAlarmApiListener(OnRequestAlarmApiListener listener) {
        this.onRequestAlarmApiListener = listener;
        return this;
    }

    /**
     * Applies the config listener and makes the http client.
     */
    public void build() {
        if (onConfigParamsListener != null) {
            // The listener receives the current settings and may change them or return another
            // object; a null return keeps the current ones.
            OkRxConfigParams params = onConfigParamsListener.onConfigParamsCall(configParams);
            if (params != null) {
                configParams = params;
            }
        }
        // Timeouts are in ms, so the defaults give 10000 ms each. retryCount only switches
        // OkHttp's retry-on-connection-failure: 0 turns it off, and 1 and 5 both simply turn it
        // on.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(configParams.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(configParams.getReadTimeOut(), TimeUnit.MILLISECONDS)
                .writeTimeout(configParams.getWriteTimeOut(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(configParams.getRetryCount() > 0)
                .build();
    }

    /**
     * Removes the cached answers of the calls whose ApiCheckAnnotation names this cacheKey.
     */
    public void clearCache(String cacheKey) {
        RxCache.clearGroup(cacheKey);
    }

    /**
     * Forgets the token taken from answers.
     */
    public void clearToken() {
        // Empty is the same value setToken stores for null, so getToken never returns null.
        token = "";
    }

    OkHttpClient getHttpClient() {
        // Builds on first use when build was never called or initialize cleared the client.
        if (httpClient == null) {
            build();
        }
        return httpClient;
    }

    OkRxConfigParams getConfigParams() {
        return configParams;
    }

    OnBeanParsingJsonListener getOnBeanParsingJsonListener() {
        return onBeanParsingJsonListener;
    }

    OnRequestErrorListener getOnRequestErrorListener() {
        return onRequestErrorListener;
    }

    OnGlobalReuqestHeaderListener getOnGlobalReuqestHeaderListener() {
        return onGlobalReuqestHeaderListener;
    }

    OnAuthListener getOnAuthListener() {
        return onAuthListener;
    }

    OnHeaderCookiesListener getOnHeaderCookiesListener() {
        return onHeaderCookiesListener;
    }

    OnRequestAlarmApiListener getOnRequestAlarmApiListener() {
        return onRequestAlarmApiListener;
    }

    String getToken() {
        return token;
    }

    void setToken(String token) {
        // null is stored as an empty string, so readers can compare without a null check.
        this.token = token == null ? "" : token;
    }
}
