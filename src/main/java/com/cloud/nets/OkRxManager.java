/*
 * Singleton that downloads a url's body into a file using OkRx's shared client. download adds
 * params to the url as query parameters and headers to the request, then enqueues the call. On
 * OkHttp's callback thread it streams the body to the file and reports progress. finish posts the
 * outcome to the main thread. A bad url, a network failure, a non-2xx status and an IO error each
 * end in one finish call without a file.
 */
package com.cloud.nets;

import android.os.Handler;
import android.os.Looper;

import com.cloud.nets.events.OnDownloadProgressAction;
import com.cloud.nets.events.OnDownloadSuccessAction;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.events.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File downloads over OkRx's client.
 */
public class OkRxManager {

    private static volatile OkRxManager okRxManager;
    /**
     * Used only by finish, so success and state callbacks always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OkRxManager getInstance() {
        if (okRxManager == null) {
            synchronized (OkRxManager.class) {
                if (okRxManager == null) {
                    okRxManager = new OkRxManager();
                }
            }
        }
        return okRxManager;
    }

    /**
     * Writes url's body to targetFile. successAction gets the file on the main thread;
     * stateAction gets Error on failure and Completed at the end.
     */
    public void download(String url,
                         Map<String, String> headers,
                         Map<String, Object> params,
                         final File targetFile,
                         final OnDownloadProgressAction progressAction,
                         final OnDownloadSuccessAction successAction,
                         final Action1<RequestState> stateAction) {
        // A null or unparsable url ends at once with Error and then Completed, and no request is
        // made.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            finish(null, null, stateAction);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values go through String.valueOf, so {page: 2} adds page=2, and a null value is
                // sent as the text "null".
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so each name is sent
                // once.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // getHttpClient builds the client first if OkRx was never built.
        OkRx.getInstance().getHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, null, stateAction);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer such as 404 becomes an IOException so that the catch
                        // below reports it like any IO failure.
                        throw new IOException("http " + response.code());
                    }
                    File parent = targetFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // The mkdirs result is not checked; if the folder cannot be made,
                        // FileOutputStream throws FileNotFoundException, which is an IOException
                        // and is reported as Error.
                        parent.mkdirs();
                    }
                    // OkHttp returns -1 when the length is unknown, and that -1 is passed on as
                    // total.
                    long total = response.body().contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    // try-with-resources closes both streams before finish runs, so the file is
                    // fully written when successAction gets it.
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(targetFile)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            if (progressAction != null) {
                                // Runs on the callback thread, not the main thread; with 8192-byte
                                // reads, current goes 8192, 16384 and so on, and the last read may
                                // be shorter.
                                progressAction.onProgress(current, total);
                            }
                        }
                    }
                    finish(targetFile, successAction, stateAction);
                } catch (IOException e) {
                    finish(null, null, stateAction);
                } finally {
                    // Closes the response on every path, including the error thrown for a non-2xx
                    // status.
                    response.close();
                }
            }
        });
    }

    /**
     * A non-null file means success: successAction gets the file and stateAction gets Completed. A
     * null file gives stateAction Error and then Completed, so Completed always comes last.
     */
    private void finish(final File file, final OnDownloadSuccessAction successAction, final Action1<RequestState> stateAction) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (file != null && successAction != null) {
                    successAction.call(file);
                }
                if (stateAction != null) {
                    stateAction.call(file == null ? RequestState.Error : RequestState.Completed);
                    if (file == null) {
                        stateAction.call(RequestState.Completed);
                    }
                }
            }
        });
    }
}
