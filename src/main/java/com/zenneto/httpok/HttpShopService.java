/*
 * Declares the Retrofit endpoints of the shop service; paths are relative to the shop base URL the
 * helper supplies.
 */
package com.zenneto.httpok;

import com.zenneto.response.MyCommodityUnclaimedResponse;
import com.zenneto.response.StringResultResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HttpShopService {

    @GET("api/item/hasitem")
    Call<MyCommodityUnclaimedResponse> getMyCommodityUnclaimedStatus();

    @FormUrlEncoded
    @POST("API/shop/UserItemRefund")
    Call<StringResultResponse> shopRefund(
            @Field("UserItemId") int UserItemId);

}
