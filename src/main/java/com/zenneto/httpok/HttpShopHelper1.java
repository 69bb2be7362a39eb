/*
 * Builds a Retrofit shop service on the shop base URL from the HTTP config and sends shop requests
 * through it. Each method creates a fresh service, makes its call and hands it, with the context
 * and listener, to HttpManager1.enqueueGson, which delivers the Gson-parsed response.
 */
package com.zenneto.httpok;

import android.content.Context;

import com.zenneto.http.HttpHelper;
import com.zenneto.response.MyCommodityUnclaimedResponse;
import com.zenneto.response.StringResultResponse;

import retrofit2.Call;

public class HttpShopHelper1 extends HttpHelper {

    /**
     * Reads the shop URL from the config each time it runs.
     */
    private static HttpShopService getHttpShopServiceGson() {
        return getHttpServiceGson(getHttpConfig().getShopUrl(), HttpShopService.class);
    }


    /**
     * 我的装饰是否有未领取的
     */
    public static void getMyCommodityUnclaimedStatus(Context context,
                                                     final HttpResponseGsonListener responseListener) {
        HttpShopService service = getHttpShopServiceGson();
        Call<MyCommodityUnclaimedResponse> call = service.getMyCommodityUnclaimedStatus();
        HttpManager1.enqueueGson(context, call, responseListener);
    }

    public static void shopRefund(Context context, int shopID,
                                  final HttpResponseGsonListener responseListener) {
        HttpShopService service = getHttpShopServiceGson();
        // shopID goes out as the form field UserItemId.
        Call<StringResultResponse> call = service.shopRefund(shopID);
        HttpManager1.enqueueGson(context, call, responseListener);
    }
}
