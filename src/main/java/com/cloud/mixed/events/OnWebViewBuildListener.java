/*
 * Callback contract for receiving a constructed WebView and supplying the hosting
 * FragmentActivity.
 */
package com.cloud.mixed.events;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

/**
 * WebView构建完成监听
 */
public interface OnWebViewBuildListener {
    void onWebViewBuild(WebView webView);

    FragmentActivity getActivity();
}
