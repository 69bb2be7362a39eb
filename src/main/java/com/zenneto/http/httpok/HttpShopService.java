/*
 * Shop endpoints whose relative paths resolve against the shop base URL; the refund sends the item
 * id as a form field named UserItemId.
 */
package com.zenneto.http.httpok;

import com.zenneto.response.MyCommodityUnclaimedResponse;
import com.zenneto.response.StringResultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HttpShopService {
    /**
     * 我的物品是否有未领取的
     */
    @GET("api/item/hasitem")
    Call<MyCommodityUnclaimedResponse> getMyCommodityUnclaimedStatus();

    /**
     * 物品退款
     */
    @FormUrlEncoded
    @POST("API/shop/UserItemRefund")
    Call<StringResultResponse> shopRefund(@Field("UserItemId") int UserItemId);
}
