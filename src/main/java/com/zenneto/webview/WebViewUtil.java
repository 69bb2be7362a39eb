package com.zenneto.webview;

public class WebViewUtil {
}
