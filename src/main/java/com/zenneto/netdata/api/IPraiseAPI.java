/*
 * Fetches a page of praise records by pageIndex and pageSize, and marks praise as read; both are
 * GETs on the JSON API base URL.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.im.UpMeInfosResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * submitPraiseReaded takes no parameters, so nothing passed through this interface selects which
 * records are marked read.
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
public interface IPraiseAPI {
    /**
     * 请求点赞信息列表
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/userop/praise/UserPraiseInfos")
    @DataParam(UpMeInfosResponse.class)
    RetrofitParams getPraiseInfos(@Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

    /**
     * 提交点赞信息已读
     */
    @GET("/userop/praise/SetReadStatus")
    @DataParam(BaseBean.class)
    RetrofitParams submitPraiseReaded();
}
