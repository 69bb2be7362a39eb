package com.zenneto.ui.view;

public class MyWebView extends android.webkit.WebView {
    public MyWebView(android.content.Context context) { super(context); }
    public MyWebView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public interface OnScrollListener {}
}
