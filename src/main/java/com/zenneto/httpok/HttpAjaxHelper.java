package com.zenneto.httpok;

import android.content.Context;

import com.zenneto.http.HttpHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Ajax calls against the configured base URL, with the path given per request and the body
 * returned as a raw string.
 */
public class HttpAjaxHelper extends HttpHelper {

    /**
     * 获取HttpAjaxService实例(httpClient实例)
     *
     * @return HttpAjaxService 接口实例
     */
    private static HttpAjaxService getAjaxShopService() {
        return getHttpService(getHttpConfig().getBaseUrl(), HttpAjaxService.class);
    }


    /**
     * get请求
     *
     * @param context          上下文
     * @param url              地址
     * @param params           参数
     * @param responseListener 响应监听器
     */
    public static void get(Context context, String url, HttpParams params, HttpResponseListener responseListener) {
        HttpAjaxService service = getAjaxShopService();
        // The call is tied to the Context, so HttpManager1.cancelAllRequest(context) can cancel
        // it.
        Call<ResponseBody> call = service.get(url, getParams(params));
        HttpManager1.enqueue(context, call, responseListener);
    }

    /**
     * Ajax post提交
     *
     * @param context          上下文
     * @param url              地址
     * @param params           参数
     * @param responseListener 响应监听器
     */
    public static void post(Context context, String url, HttpParams params, HttpResponseListener responseListener) {
        HttpAjaxService service = getAjaxShopService();
        // Params go form-urlencoded in the body, not in the query.
        Call<ResponseBody> call = service.post(url, getParams(params));
        HttpManager1.enqueue(context, call, responseListener);
    }
}
