/*
 * Sends GET and POST requests to the configured base URL and returns the result as raw response
 * text. The parameters go through getParams and become a query string for get or form fields for
 * post. Each call builds a fresh service and hands the call to HttpManager1, which tracks it under
 * the given Context.
 */
package com.zenneto.http.httpok;

import android.content.Context;

import com.zenneto.http.HttpHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HttpAjaxHelper extends HttpHelper {
    private static HttpAjaxService getAjaxShopService() {
        return getHttpService(getHttpConfig().getBaseUrl(), HttpAjaxService.class);
    }

    public static void get(Context context, String url, HttpParams params, HttpResponseListener responseListener) {
        HttpAjaxService service = getAjaxShopService();
        Call<ResponseBody> call = service.get(url, getParams(params));
        HttpManager1.enqueue(context, call, responseListener);
    }

    public static void post(Context context, String url, HttpParams params, HttpResponseListener responseListener) {
        HttpAjaxService service = getAjaxShopService();
        Call<ResponseBody> call = service.post(url, getParams(params));
        HttpManager1.enqueue(context, call, responseListener);
    }
}
