/*
 * Returns results to page script by loading a javascript: URL into the held WebView. Each call is
 * posted through a Handler bound to the thread that constructed the object.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zenneto.webview.WebViewUtil;

import org.json.JSONObject;

public class WebIdentifyUrl extends IdentifyUrl {

    private WebView webView;
    private Handler handler = new Handler();

    public WebIdentifyUrl(Activity context) {
        super(context);
    }

    public WebIdentifyUrl(Activity context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    /**
     * A null data value gives "javascript:done();" for successFun "done". Non-null data is
     * JSON-quoted, so its quotes and backslashes stay inside a single string argument.
     */
    private String getFunUrl(String successFun, String data) {
        String dataParam;
        if (data == null) {
            dataParam = "()";
        } else {
            dataParam = "(" + JSONObject.quote(data) + ")";
        }
        String url = "javascript:" + successFun + dataParam + ";";
        return url;
    }

    private void loadUrlonMainThead(String successFun, String data) {
        // Any exception from building or loading the URL is dropped, so a failed callback gives no
        // signal.
        try {
            WebViewUtil webViewUtil = WebViewUtil.getInstance();
            String url = getFunUrl(successFun, data);
            webViewUtil.loadUrl(webView, url, null);
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadUrl(final String successFun, final String data) {
        // An empty function name leaves nothing to call, so nothing is posted.
        if ((handler == null) || TextUtils.isEmpty(successFun)) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                loadUrlonMainThead(successFun, data);
            }
        });
    }
}
