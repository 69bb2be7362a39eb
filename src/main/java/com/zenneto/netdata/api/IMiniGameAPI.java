/*
 * Declares two mini-game calls on the JSON API base URL. rate is a GET with no inputs that reads a
 * DurationRateResponse. time posts a timing callback whose seven keys come from the KEY_ constants
 * at the end of the interface. The sign value is passed in by the caller, because nothing here
 * computes it.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.DurationRateResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
public interface IMiniGameAPI {

    /**
     * 汇率
     *
     * @return
     */
    @GET("/gameaccess/wowan/timegame/rate")
    @DataParam(DurationRateResponse.class)
    RetrofitParams rate();

    /**
     * 计时
     *
     * @return
     */
    @POST("/gameaccess/wowan/callback/time")
    @DataParam(String.class)
    RetrofitParams time(@Param(KEY_USER_ID) long userId, @Param(KEY_CALLBACK_TIME) long callBackTime, @Param(KEY_GAME_ID) String gameId, @Param(KEY_GAME_NAME) String gameName
            , @Param(KEY_GAME_TYPE) String gameType, @Param(KEY_TIME) int time, @Param(KEY_SIGN) String sign);

    String KEY_USER_ID = "userid";
    String KEY_CALLBACK_TIME = "callbacktime";
    String KEY_GAME_ID = "gameid";
    String KEY_GAME_NAME = "gamename";
    String KEY_GAME_TYPE = "gametype";
    String KEY_TIME = "time";
    String KEY_SIGN = "sign";
}
