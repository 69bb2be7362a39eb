// Stand-in for the unserved Aliyun Log Service (SLS) Android SDK.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts each log group as JSON ({"__topic__": ..., "__logs__": [...]}) to the project's web-tracking
 * address on the endpoint the app gives. An endpoint with a scheme ("http://host:port") is used as it
 * is, with the project as the first path segment; the system property "aliyun.sls.endpoint" replaces
 * the app's endpoint.
 */
public class LOGClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final String endpoint;
    private final ClientConfiguration conf;

    public LOGClient(Context context, String endpoint, PlainTextAKSKCredentialProvider credentials, ClientConfiguration conf) {
        this.endpoint = System.getProperty("aliyun.sls.endpoint", endpoint);
        this.conf = conf;
    }

    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        String body = request.logGroup.toJson();
        String url = storeUrl(endpoint, request.project, request.logStore);
        EXECUTOR.execute(() -> {
            try {
                post(url, body, conf.connectionTimeout, conf.socketTimeout);
                callback.onSuccess(request, new PostLogResult());
            } catch (IOException e) {
                callback.onFailure(request, new LogException("post to " + url + " failed", e));
            }
        });
    }

    /** The web-tracking address of a log store. */
    public static String storeUrl(String endpoint, String project, String logStore) {
        String base = endpoint.contains("://") ? endpoint + "/" + project : "https://" + project + "." + endpoint;
        return base + "/logstores/" + logStore + "/track";
    }

    /** Posts a JSON body; any answer but 2xx is an IOException. */
    public static void post(String url, String body, int connectTimeout, int readTimeout) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-apiversion", "0.6.0");
            connection.setRequestProperty("x-log-bodyrawsize", String.valueOf(bytes.length));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
