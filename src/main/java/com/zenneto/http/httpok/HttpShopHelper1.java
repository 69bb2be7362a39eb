/*
 * Calls shop endpoints on the shop base URL with Gson parsing. Each method builds a fresh
 * Gson-backed service, creates the call and hands it to HttpManager1. HttpManager1 tracks the call
 * under the Context and passes the parsed response to the listener, typed as GsonResponse.
 */
package com.zenneto.http.httpok;

import android.content.Context;

import com.zenneto.http.HttpHelper;
import com.zenneto.response.MyCommodityUnclaimedResponse;
import com.zenneto.response.StringResultResponse;

import retrofit2.Call;

public class HttpShopHelper1 extends HttpHelper {

    private static HttpShopService getHttpShopServiceGson() {
        return getHttpServiceGson(getHttpConfig().getShopUrl(), HttpShopService.class);
    }

    public static void getMyCommodityUnclaimedStatus(Context context, HttpResponseGsonListener responseListener) {
        HttpShopService service = getHttpShopServiceGson();
        Call<MyCommodityUnclaimedResponse> call = service.getMyCommodityUnclaimedStatus();
        HttpManager1.enqueueGson(context, call, responseListener);
    }

    public static void shopRefund(Context context, int shopID, HttpResponseGsonListener responseListener) {
        HttpShopService service = getHttpShopServiceGson();
        Call<StringResultResponse> call = service.shopRefund(shopID);
        HttpManager1.enqueueGson(context, call, responseListener);
    }
}
