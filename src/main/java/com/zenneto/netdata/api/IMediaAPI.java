/*
 * Two parameterless GETs that return raw String bodies: a video token, and the music list from the
 * audio base URL.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(value = UrlType.BASE_URL_PHOTO, contentType = RequestContentType.Form)
public interface IMediaAPI {

    @GET("/api/vodtoken")
    @DataParam(String.class)
    RetrofitParams getVideoToken();

    /**
     * Overrides only the base URL, to BASE_URL_AUDIO, and keeps the body as a String rather than
     * mapping it to a bean.
     */
    @GET("/music/list.json")
    @DataParam(String.class)
    @BaseUrlTypeName(value = UrlType.BASE_URL_AUDIO)
    RetrofitParams getAudioList();
}
