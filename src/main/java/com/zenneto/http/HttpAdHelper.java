/*
 * Builds the app start ad request by joining the ad base URL from the shared HTTP config with a
 * relative path, and sends the site id and a fixed zoneId as query parameters through
 * HttpManager.get.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;

public class HttpAdHelper extends HttpHelper {
    private static String getAdAbsoluteUrl(String relativeUrl) {
        // Plain concatenation, so the relative path must start with "/".
        return getHttpConfig().getAdUrl() + relativeUrl;
    }

    public static void getAppStartAd(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("SiteID", siteId);
        params.put("zoneId", 5);

        HttpManager.get(context, getAdAbsoluteUrl("/ad/appstart/"), params, responseHandler);
    }
}
