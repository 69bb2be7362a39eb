/*
 * Mirrors the web view's client and chrome-client callbacks, with views, requests, results and
 * chooser parameters typed as Object. This lets one listener serve both the platform WebView and
 * the alternative engine, whose classes differ.
 */
package com.cloud.mixed.h5.events;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface OnWebViewListener {
    boolean shouldOverrideUrlLoading(Object obj, String url);
    /**
     * This Object-typed request overload matches the callback variant that passes a request object
     * rather than a URL string.
     */
    boolean shouldOverrideUrlLoading(Object view, Object request);

    boolean onJsAlert(Object webView, String url, String message, Object result);

    boolean onJsConfirm(Object webView, String url, String message, Object result);

    boolean onJsPrompt(Object webView, String url, String message, String defaultValue, Object result);

    void onProgressChanged(Object webView, int newProgress);

    /**
     * filePathCallback takes a Uri array, while the openFileChooser overloads below take a single
     * Uri.
     */
    boolean onShowFileChooser(Object webView, ValueCallback<Uri[]> filePathCallback, Object fileChooserParams);

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

    void openFileChooser(ValueCallback<Uri> uploadMsg);

    void onPageStarted(Object webView, String url, Bitmap favicon);

    void onPageFinished(Object webView, String url);

    void onReceivedTitle(Object webView, String title);

    void onReceivedError(Object webView, int errorCode, String description, String failingUrl);
}
