/*
 * Hands link navigation in this web page screen to IdentifyUrl before the base client sees it.
 * Each URL is URL-decoded as UTF-8 first. When IdentifyUrl returns true the load is consumed;
 * otherwise the base client's handling applies.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenneto.logic.IdentifyUrl;

import java.net.URLDecoder;

public class EditLoveInfoActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initWebView();
    }
    
    private void initWebView() {
        webView.setWebViewClient(new MyWebView());
    }
    
    private boolean overrideUrl(String url) {
        boolean flag = false;
        // Any exception, such as malformed percent-encoding rejected by URLDecoder, leaves flag
        // false, so the URL falls through to the default WebView handling.
        try {
            url = URLDecoder.decode(url, "UTF-8");
            flag = new IdentifyUrl(EditLoveInfoActivity.this).identifyAndClose(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return flag;
    }
    
    private class MyWebView extends MyWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (overrideUrl(url)) {
                return true;
            }
            
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    
    @Override
    protected void loadGoUrl() {
        // Routes loadGoUrl to the base loadUrl rather than the base loadGoUrl.
        super.loadUrl();
    }
}
