/*
 * Clears the WebView cache, including disk files, by creating a throwaway WebView and destroying
 * it afterwards, since clearCache is an instance method.
 */
package com.zenneto.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.cloud.objects.logs.Logger;

public class WebViewCache {

    private Context mContext;

    public WebViewCache(Context context){
        this.mContext = context;
    }

    public void clearCache(){
        // A WebView must be created on the main thread, so calls from other threads post the work
        // there and return before it runs.
        if(Looper.myLooper() == Looper.getMainLooper()){
            clearWebCache();
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    clearWebCache();
                }
            });
        }
    }

    private void clearWebCache(){
        try {
            WebView webView = new WebView(mContext);
            webView.clearCache(true);
            webView.destroy();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

}
