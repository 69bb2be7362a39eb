/*
 * Declares the task-centre and reward endpoints: rule time-window checks, login promotion content,
 * article red-packet duration, the box timer and coin claim, task awards, the task guide and task
 * status, and the interval-video reward steps. The video steps createIntervalVideo, completeVideo
 * and receiveVideoCoins all decode to IntervalVideoResponse. The last two of these send the same
 * four keys: Id, SiteId, VideoCode and VideoSource. requestReceiveCoins takes both Id and SiteId
 * as Strings, unlike the numeric site ids used elsewhere.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.promotion.BoxRecordResponse;
import com.zenneto.netdata.beans.promotion.IntervalVideoResponse;
import com.zenneto.netdata.beans.promotion.LoginPromotionContentResponse;
import com.zenneto.netdata.beans.promotion.ReceiveCoinsResponse;
import com.zenneto.netdata.beans.promotion.RedPacketDurationResponse;
import com.zenneto.netdata.beans.promotion.RuleStateResponse;
import com.zenneto.netdata.beans.promotion.TaskAwardResponse;
import com.zenneto.netdata.beans.promotion.TaskGuideResponse;
import com.zenneto.netdata.beans.promotion.TaskStatusResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Form)
public interface IPromotionAPI {
    /**
     * 检测是否在指定的时间范围内
     *
     * @param ruleType
     * @return
     */
    @GET("/generalize/app/taskCenter/checkRule")
    @DataParam(RuleStateResponse.class)
    RetrofitParams checkRule(@Param("siteId") int siteId, @Param("ruleType") int ruleType);

    /**
     * 请求login推广内容
     *
     * @return
     */
    @GET("/generalize/app/content/login")
    @DataParam(LoginPromotionContentResponse.class)
    RetrofitParams requestLoginPromotionContent(@Param("SiteId") int siteId);

    /**
     * 请求内容详情红包时长
     *
     * @return
     */
    @POST(value = "/generalize/app/article/duration", contentType = RequestContentType.Json)
    @DataParam(RedPacketDurationResponse.class)
    RetrofitParams requestDetailRedPacketDuration(@Param("SiteID") int webSiteId);

    /**
     * 请求开宝箱时长响应
     *
     * @param webSiteId
     * @return
     */
    @POST(value = "/generalize/app/openBox/createBoxRecord", contentType = RequestContentType.Json)
    @DataParam(BoxRecordResponse.class)
    RetrofitParams requestBoxStartTime(@Param("SiteId") int webSiteId);

    /**
     * 开宝箱领取层币
     *
     * @param id
     * @param siteId
     * @return
     */
    @POST(value = "/generalize/app/openBox/receiveCoins", contentType = RequestContentType.Json)
    @DataParam(ReceiveCoinsResponse.class)
    RetrofitParams requestReceiveCoins(@Param("Id") String id, @Param("SiteId") String siteId);

    /**
     * 请求领取任务奖励
     *
     * @param SiteID
     * @param OperationID
     * @param Type
     * @return
     */
    @POST(value = "/generalize/app/activity/award", contentType = RequestContentType.Json)
    @DataParam(TaskAwardResponse.class)
    RetrofitParams requestTaskAward(@Param("SiteID") int SiteID, @Param("OperationID") String OperationID, @Param("Type") int Type);

    /**
     * 任务中心则的内容
     *
     * @return
     */
    @GET("/generalize/app/content/taskGuide")
    @DataParam(TaskGuideResponse.class)
    RetrofitParams requestTaskGuide();

    /**
     * 请求任务完成状态
     *
     * @param SiteId
     * @param Type
     * @return
     */
    @GET("/generalize/app/activity/taskStatus")
    @DataParam(TaskStatusResponse.class)
    RetrofitParams requestTaskStatus(@Param("SiteId") int SiteId, @Param("Type") int Type);

    /**
     * 创建间隔领取层币视频
     *
     * @param siteId
     * @return
     */
    @POST(value = "/generalize/app/openBox/createIntervalVideo", contentType = RequestContentType.Json)
    @DataParam(IntervalVideoResponse.class)
    RetrofitParams createIntervalVideo(@Param("SiteId") long siteId);

    /**
     * 确认观看视频完成
     *
     * @param Id
     * @return
     */
    @POST(value = "/generalize/app/openBox/completeVideo", contentType = RequestContentType.Json)
    @DataParam(IntervalVideoResponse.class)
    RetrofitParams completeVideo(@Param("Id") long Id, @Param("SiteId") long SiteId, @Param("VideoCode") String VideoCode, @Param("VideoSource") String VideoSource);

    /**
     * 视频领取层币
     *
     * @param Id
     * @return
     */
    @POST(value = "/generalize/app/openBox/receiveVideoCoins", contentType = RequestContentType.Json)
    @DataParam(IntervalVideoResponse.class)
    RetrofitParams receiveVideoCoins(@Param("Id") long Id, @Param("SiteId") long SiteId, @Param("VideoCode") String VideoCode, @Param("VideoSource") String VideoSource);
}
