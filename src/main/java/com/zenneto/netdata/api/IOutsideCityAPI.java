package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.outside.OutSideCityList;
import com.zenneto.netdata.beans.outside.OutsideCityLogResult;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.annotations.Path;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * All calls use key 5000 with JSON bodies. UserId is typed Object, so the caller chooses what goes
 * into that field. submitOutsideReportLog fills the entire path from the "{url}" placeholder, so
 * callers pass the complete report path. That call is retried on failure. requestOutsideCityList
 * sends thirteen fields, and their key spellings must stay exactly as written.
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
public interface IOutsideCityAPI {
    /**
     * 层外请求层外资讯列表信息
     *
     * @param Action
     * @param Tagkey
     * @param UserId
     * @param Count
     * @param HistoryCount
     * @param HistoryTimestamp
     * @param SiteId
     * @param Network
     * @param Platform
     * @param Mac
     * @param Imei
     * @param ScreenWidth
     * @param ScreenHeight
     * @return
     */
    @POST("/chengwai/info/recommend")
    @DataParam(OutSideCityList.class)
    RetrofitParams requestOutsideCityList(@Param("Action") int Action, @Param("Tagkey") String Tagkey
            , @Param("UserId") Object UserId, @Param("Count") int Count, @Param("HistoryCount") int HistoryCount, @Param("HistoryTimestamp") int HistoryTimestamp, @Param("SiteId") int SiteId, @Param("Network") String Network
            , @Param("Platform") String Platform, @Param("Mac") String Mac, @Param("Imei") String Imei, @Param("ScreenWidth") int ScreenWidth, @Param("ScreenHeight") int ScreenHeight);

    /**
     * 提交反馈
     *
     * @param UserId
     * @param Docid
     * @param YdUserid
     * @param Reason
     * @return
     */
    @POST("/chengwai/info/dislike")
    @DataParam(BaseNetBean.class)
    RetrofitParams submitDislike(@Param("UserId") String UserId, @Param("Docid") String Docid, @Param("YdUserid") String YdUserid, @Param("Reason") String Reason);

    /**
     * 以url的方式上报层外埋点
     *
     * @param url
     * @return
     */
    @GET(value = "{url}", isFailureRetry = true)
    @DataParam(OutsideCityLogResult.class)
    RetrofitParams submitOutsideReportLog(@Path("url") String url);
}
