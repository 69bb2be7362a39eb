/*
 * Sends GET and POST requests through one shared HttpClient, which is created on first use, or
 * through a client that carries a token cookie on every request. Token clients are cached in a map
 * keyed by the token string, so each distinct token gets one client that later calls reuse; this
 * code only ever adds to the map. The boolean overloads read the access token from MyApplication,
 * and when withToken is false they fall back to the shared client. Cancelling by context goes
 * through every cached token client first and then through the shared one.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.org.http.AsyncHttpClient;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.ui.activity.MyApplication;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the old HTTP helpers: GET and POST through the app's HttpClient, with the user's token
 * as the TC108INFO cookie when one is given.
 */
public class HttpManager {

    /**
     * Shared client for requests without a token; it stays null until client() first runs.
     */
    private static HttpClient client;

    /**
     * One client per token string, guarded by synchronizing on the map itself, as both
     * client(String) and cancelTokenRequests do.
     */
    private static final Map<String, HttpClient> tokenClients = new HashMap<>();

    /**
     * Synchronized so that two threads calling at the same moment cannot each create a shared
     * client.
     */
    private static synchronized HttpClient client() {
        if (client == null) {
            client = new HttpClient();
        }
        return client;
    }

    /**
     * A client sending the token cookie; the shared one when there is no token.
     */
    private static AsyncHttpClient client(String token) {
        // A null token goes to the shared client, which gets no Cookie header here.
        if (token == null) {
            return client();
        }
        synchronized (tokenClients) {
            // Example: two calls with token abc get the same client, while a call with xyz creates
            // a second client whose Cookie header is TC108INFO=UINFO=xyz.
            HttpClient tokenClient = tokenClients.get(token);
            if (tokenClient == null) {
                tokenClient = new HttpClient();
                tokenClient.addHeader("Cookie", "TC108INFO=UINFO=" + token);
                tokenClients.put(token, tokenClient);
            }
            return tokenClient;
        }
    }

    /**
     * Loops inside the lock so that client(String) cannot add to the map while the loop is still
     * running.
     */
    private static void cancelTokenRequests(Context context) {
        synchronized (tokenClients) {
            for (HttpClient tokenClient : tokenClients.values()) {
                tokenClient.cancelRequests(context, true);
            }
        }
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client().get(context, url, params, handler);
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler,
                           String token) {
        client(token).get(context, url, params, handler);
    }

    /**
     * withToken: send the logged-in user's token (none while logged out).
     */
    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler,
                           boolean withToken) {
        get(context, url, params, handler, withToken ? MyApplication.getInstance().getAccessToken() : null);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client().get(url, params, handler);
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client().post(context, url, params, handler);
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler,
                            String token) {
        client(token).post(context, url, params, handler);
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler,
                            boolean withToken) {
        post(context, url, params, handler, withToken ? MyApplication.getInstance().getAccessToken() : null);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client().post(url, params, handler);
    }

    public static void postWithContentType(Context context, String url, String body, AsyncHttpResponseHandler handler,
                                           String contentType) {
        // The body is encoded as UTF-8 bytes and sent on the shared client, so no token cookie is
        // attached; a null body throws NullPointerException here.
        client().post(context, url, body.getBytes(StandardCharsets.UTF_8), contentType, handler);
    }

    /**
     * Token clients are cancelled first and the shared client second, both with the same context.
     */
    public static void cancelAllRequest(Context context) {
        cancelTokenRequests(context);
        client().cancelRequests(context, true);
    }

    /**
     * The listener goes only to the shared client's cancel; the token clients are cancelled
     * without it.
     */
    public static void cancelAllRequest(Context context, AsyncHttpClient.CancelRequestListener listener) {
        cancelTokenRequests(context);
        client().cancelRequests(context, listener);
    }

    /**
     * A handler for requests whose answer nobody reads.
     */
    public static AsyncHttpResponseHandler getAsyncHttpResponseHandler() {
        // A new handler on each call; both callbacks are empty, so results and errors are dropped.
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        };
    }
}
