/*
 * Declares three item endpoints on UrlType.BASE_URL_SHOP with form content: two parameterless GETs
 * and one POST. Each returns a RetrofitParams naming its response bean.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.commodity.MyCommodityNumResponse;
import com.zenneto.netdata.beans.commodity.MyCommodityUnclaimedResponse;
import com.zenneto.netdata.beans.commodity.StringResultResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * 道具接口
 *
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_SHOP, contentType = RequestContentType.Form)
public interface ICommodityAPI {

    // 我的-道具
    @GET("/API/shop/NoUseItemNum")
    @DataParam(MyCommodityNumResponse.class)
    RetrofitParams getMyCommodityNum();

    /**
     * Takes no arguments, and its path segments are lower-case, unlike the other two.
     */
    @GET("/api/item/hasitem")
    @DataParam(MyCommodityUnclaimedResponse.class)
    RetrofitParams getMyCommodityUnclaimedStatus();

    /**
     * The item is identified only by the int sent under 'UserItemId'. The reply maps to
     * StringResultResponse.
     */
    @POST("/API/shop/UserItemRefund")
    @DataParam(StringResultResponse.class)
    RetrofitParams shopRefund(@Param("UserItemId") int UserItemId);
}
