/*
 * Callback contract between a hybrid web page and native code. It carries text and API-name
 * results, JavaScript-function check results, user-agent additions, scheme calls, load outcomes,
 * and requests to dial, text or download.
 */
package com.cloud.mixed.h5.events;

import com.cloud.mixed.h5.H5WebView;

import java.util.List;

public interface OnHybridListener {
    // 混合使用
    void getAPIMethod(String methodName);
    void getSelectText(String text);
    void onWebContent(String text);
    void onCheckJsFunctionCall(String key, boolean result);
    void addUserAgent(List<String> useragents);
    void nativeSchemeCall(String key);

    // 事件
    void onLoaded(boolean success, int statusCode, String url, String reason);

    // 事件处理
    void onCallTel(String phoneNumber);
    void onCallSms(String phoneNumber);
    void download(String url, String fileName);
    boolean onUrlListener(H5WebView view, String url);
}
