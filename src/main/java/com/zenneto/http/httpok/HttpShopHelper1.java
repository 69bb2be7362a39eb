package com.zenneto.http.httpok;

import android.content.Context;

import com.zenneto.http.HttpHelper;

public class HttpShopHelper1 extends HttpHelper {

    /**
     * Uses the shop base URL with the Gson converter, so responses parse into the declared
     * response types.
     */
    private static HttpShopService getHttpShopServiceGson() {
        return getHttpServiceGson(getHttpConfig().getShopUrl(), HttpShopService.class);
    }

    public static void getMyCommodityUnclaimedStatus(Context context, HttpResponseGsonListener responseListener) {
        HttpShopService service = getHttpShopServiceGson();
        service.getMyCommodityUnclaimedStatus();
    }

    /**
     * shopID is sent as the UserItemId form field.
     */
    public static void shopRefund(Context context, int shopID, HttpResponseGsonListener responseListener) {
        HttpShopService service = getHttpShopServiceGson();
        service.shopRefund(shopID);
    }
}
