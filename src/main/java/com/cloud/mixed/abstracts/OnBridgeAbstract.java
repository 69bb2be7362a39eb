package com.cloud.mixed.abstracts;

import com.cloud.mixed.h5.H5WebView;
import com.cloud.mixed.h5.events.OnHybridListener;

import java.util.List;

/**
 * The basis bridge of an H5 page: besides registering its scripts it hears the page's events.
 * Every event does nothing by default; onUrlListener returns false (the page loads the url).
 */
public abstract class OnBridgeAbstract extends OnRegisterBridgeAbstract implements OnHybridListener {

    @Override
    public void getAPIMethod(String methodName) {
    }

    @Override
    public void getSelectText(String text) {
    }

    @Override
    public void onWebContent(String text) {
    }

    @Override
    public void onCheckJsFunctionCall(String key, boolean result) {
    }

    @Override
    public void addUserAgent(List<String> useragents) {
    }

    @Override
    public void nativeSchemeCall(String key) {
    }

    @Override
    public void onLoaded(boolean success, int statusCode, String url, String reason) {
    }

    @Override
    public void onCallTel(String phoneNumber) {
    }

    @Override
    public void onCallSms(String phoneNumber) {
    }

    @Override
    public void download(String url, String fileName) {
    }

    @Override
    public boolean onUrlListener(H5WebView view, String url) {
        return false;
    }
}
