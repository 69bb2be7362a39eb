/*
 * Declares user-interaction endpoints as annotated signatures that only build RetrofitParams:
 * nearby people and location hiding, flower counts, message menu, tasks, user configs, tag and
 * info favorites, praise, blacklist, gifts, paid effects and enabling all notifications. Each
 * signature pairs an HTTP verb and path with a @DataParam response bean and names the request
 * fields through @Param. The interface holds no state, so checks such as isTagFaved or
 * isJoinedBlacklist and the writes that follow them run independently, and any ordering is up to
 * the caller. Several ids are typed differently across calls, for example the author id as String
 * in postPraise but Long in favorites, and must be passed as declared.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.user.EffectInfoListResponse;
import com.zenneto.netdata.beans.user.EffectInfoResponse;
import com.zenneto.netdata.beans.user.EffectOpenResponse;
import com.zenneto.netdata.beans.user.EffectOrderResponse;
import com.zenneto.netdata.beans.user.FlowersCountResponse;
import com.zenneto.netdata.beans.user.GiftInfoResponse;
import com.zenneto.netdata.beans.user.GiftInfosResponse;
import com.zenneto.netdata.beans.user.GiftStatisticResponse;
import com.zenneto.netdata.beans.user.IsFavoritesExistResponse;
import com.zenneto.netdata.beans.user.IsTagFavedResponse;
import com.zenneto.netdata.beans.user.MsgMenuResponse;
import com.zenneto.netdata.beans.user.MyEffectInfosResponse;
import com.zenneto.netdata.beans.user.NearPersonResponse;
import com.zenneto.netdata.beans.user.PostPraiseInfoResponse;
import com.zenneto.netdata.beans.user.PostPraiseResponse;
import com.zenneto.netdata.beans.user.PraiseListResponse;
import com.zenneto.netdata.beans.user.TaskResponse;
import com.zenneto.netdata.beans.user.UserConfigsResponse;
import com.zenneto.netdata.beans.user.UserGiftInfosResponse;
import com.zenneto.netdata.beans.user.UserOpResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * The default host here is BASE_URL_USER_OPERATION with form content, which covers the geo,
 * config, tag, favorites and blacklist calls that have no annotation of their own. Praise, gift,
 * effect and notification calls name BASE_URL_API instead, and flower counts name
 * BASE_URL_USER_REWARD. giveGift, rebateGift, createBuyEffectOrder and openEffect also set JSON
 * content. Blacklist add and remove, and favorite removal, use GET even though they change server
 * state.
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_USER_OPERATION, contentType = RequestContentType.Form)
public interface IUserOperationAPI {

    /**
     * 获取附近的人列表
     *
     * @param point     经纬度
     * @param sex       性别
     * @param pageIndex 当前页码
     * @param pageSize  每页数量
     */
    @DataParam(NearPersonResponse.class)
    @GET("/api/usergeo/Query")
    RetrofitParams getNearPersonList(@Param("Point") String point, @Param("sex") int sex, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

    /** 隐藏自己的位置信息 */
    @DataParam(BaseBean.class)
    @GET("/api/usergeo/HidePoint")
    RetrofitParams clearPositionMsg();

    // 服务器是否显示附近人入口
    @DataParam(IntegerStatusResponse.class)
    @GET("/API/UserGeo/IsShow")
    RetrofitParams isShowNearPersonIcon();

    /**
     * 批量获取信息的鲜花数
     *
     * @param infoIds 信息Id
     */
    @BaseUrlTypeName(UrlType.BASE_URL_USER_REWARD)
    @DataParam(FlowersCountResponse.class)
    @GET("/API/AFlower/AFlowerInfoCount")
    RetrofitParams getBatchFlowerCount(@Param("infoIDS") String infoIds);

    /**
     * 获取用户消息菜单配置
     */
    @DataParam(MsgMenuResponse.class)
    @GET("/api/AUserConfig/MsgMenu")
    RetrofitParams getMsgMenu(@Param("UserID") long userId);

    // 判断用户是否有签到或者任务
    @DataParam(TaskResponse.class)
    @GET("/api/atask/GetTask")
    RetrofitParams getTaskStatus();

    /**
     * 获取指定用户配置信息
     */
    @DataParam(UserConfigsResponse.class)
    @GET("/API/AUserConfig/UserConfigInfos")
    RetrofitParams getUserConfigs(@Param("configTypes") String configTypes);

    /**
     * 设置用户配置
     *
     * @param configType 配置条目
     * @param muteFlag   配置值
     */
    @DataParam(BaseBean.class)
    @POST("/API/AUserConfig/UserConfigSet")
    RetrofitParams setUserConfig(@Param("configType") int configType, @Param("configVal") int muteFlag);

    /**
     * 获取城市的礼物列表
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(GiftInfosResponse.class)
    @GET("/userop/gift/getCityGiftInfos")
    RetrofitParams getCityGiftInfos(@Param("siteId") int siteId);

    /**
     * 判断标签是否已收藏
     */
    @DataParam(IsTagFavedResponse.class)
    @GET("/API/ATag/Exists")
    RetrofitParams isTagFaved(@Param("SiteID") int siteId, @Param("tagkey") String tagKey);

    /**
     * Changes a tag's favorite state with a GET carrying the same SiteID and tagkey fields as
     * isTagFaved. That lets a caller read the current state from isTagFaved and write it here with
     * an identical key pair. The extra state field is sent as a plain int, and the reply is only a
     * BaseBean.
     */
    @DataParam(BaseBean.class)
    @GET("/API/ATag/favorites")
    RetrofitParams favTag(@Param("SiteID") int siteId, @Param("tagkey") String tagKey, @Param("state") int state);

    /***************************** 点赞（Praise）相关 *****************************/

    // 获取点赞信息
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PraiseListResponse.class)
    @GET("/userop/praise/PraiseInfo")
    RetrofitParams getPraise(@Param("InfoType") String infoType, @Param("InfoIDs") String infoIds);

    /**
     * 点赞
     *
     * @param infoId   消息id
     * @param type     消息类型
     * @param memo     点赞备注
     * @param username 作者用户名
     * @param desc     来源
     * @param userId   作者用户Id
     * @param siteId   站点Id
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostPraiseInfoResponse.class)
    @POST("/userop/praise/v2/postPraise")
    RetrofitParams postPraise(@Param("InfoID") String infoId, @Param("InfoType") String type, @Param("InfoMemo") String memo, @Param("TopicUserName") String username, @Param("Source") int desc, @Param("TopicUserID") String userId, @Param("WebSiteID") int siteId);

    /**
     * 取消点赞
     *
     * @param id   消息Id
     * @param type 消息类型
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostPraiseResponse.class)
    @GET("/userop/praise/DelPraiseInfo")
    RetrofitParams cancelPraise(@Param("InfoID") String id, @Param("InfoType") String type);

    /***************************** 收藏相关（favorites） *****************************/

    /**
     * 收藏
     *
     * @param infoId     消息id
     * @param infotype   消息类型
     * @param infomemo   收藏备注
     * @param title      作者用户名
     * @param desc       来源
     * @param infouserId 作者用户Id
     */
    @DataParam(UserOpResponse.class)
    @POST("/API/AFavorites/PostFavorites")
    RetrofitParams favorites(@Param("InfoID") String infoId, @Param("infotype") String infotype, @Param("InfoMemo") String infomemo, @Param("TopicUserName") String title, @Param("Source") int desc, @Param("TopicUserID") Long infouserId);

    /**
     * 取消收藏
     *
     * @param infoId   消息Id
     * @param infotype 消息类型
     */
    @DataParam(UserOpResponse.class)
    @GET("/API/AFavorites/DelFavoritesInfo")
    RetrofitParams cancelFavorites(@Param("InfoID") String infoId, @Param("infotype") String infotype);

    /**
     * 判断是否已经收藏
     */
    @DataParam(IsFavoritesExistResponse.class)
    @GET("/API/AFavorites/Exists")
    RetrofitParams isFavoritesExsit(@Param("InfoID") String infoId, @Param("infotype") String infotype);

    /***************************** 屏蔽相关（ blacklist） *****************************/
    /**
     * 判断用户是否已经屏蔽
     *
     * @param blackListId 屏蔽用户Id
     */
    @DataParam(IntegerResultResponse.class)
    @GET("/API/AUserBlacklist/IsExist")
    RetrofitParams isJoinedBlacklist(@Param("ShieldUser") long blackListId);

    /**
     * 添加屏蔽
     *
     * @param id 屏蔽用户Id
     */
    @DataParam(IntegerResultResponse.class)
    @GET("/API/AUserBlacklist/Add")
    RetrofitParams joinBlacklist(@Param("ShieldUser") long id);

    /**
     * 移除屏蔽
     *
     * @param id 屏蔽用户Id
     */
    @DataParam(IntegerResultResponse.class)
    @GET("/API/AUserBlacklist/delete")
    RetrofitParams removeBlacklist(@Param("ShieldUser") long id);

    /***************************** 礼物（Gift） *****************************/

    /**
     * 获取用户礼物信息
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(UserGiftInfosResponse.class)
    @GET("/userop/gift/getUserGiftInfos")
    RetrofitParams getUserGiftInfos(@Param("InfoId") long infoId, @Param("UserId") long userId, @Param("PageIndex") int pageIndex, @Param("PageSize") int pageSize);

    /**
     * Fetches gift statistics for a site on BASE_URL_API, filtered by the Type field, and maps the
     * reply to GiftStatisticResponse. Unlike the per-info gift calls around it, it takes no InfoId
     * or user id, only SiteId and Type.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(GiftStatisticResponse.class)
    @GET("/userop/gift/getUserStatisticsInfos")
    RetrofitParams getUserStatisticsInfos(@Param("SiteId") int siteId, @Param("Type") int type);

    /**
     * 获取礼物详情
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(GiftInfoResponse.class)
    @GET("/userop/gift/getGiftInfo")
    RetrofitParams getGiftInfo(@Param("GiftId") int giftId, @Param("InfoId") long infoId, @Param("ReceiveUserId") long receiveUserId);

    /**
     * 赠送礼物
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    @DataParam(BaseBean.class)
    @POST("/userop/gift/giveGift")
    RetrofitParams giveGift(@Param("CityGiftId") int cityGiftId, @Param("GiveType") int type, @Param("GiftNum") int num, @Param("InfoId") long infoId, @Param("ReceiveUserId") long receiveUserId);

    /**
     * 礼物返利
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    @DataParam(BaseBean.class)
    @POST("/userop/gift/rebateGift")
    RetrofitParams rebateGift(@Param("GiftDetailId") int giftDetailId, @Param("ReceiveUserId") long receiveUserId);

    /***************************** 特效（Effect） *****************************/

    /**
     * 获取特效列表
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(EffectInfoListResponse.class)
    @GET("userop/effect/getEffectActivity")
    RetrofitParams getEffectList(@Param("SiteId") int siteId);

    /**
     * 获取特效信息
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(EffectInfoResponse.class)
    @GET("userop/effect/getEffectInfo")
    RetrofitParams getEffectInfo(@Param("InfoId") long infoId);

    /**
     * 创建购买特效订单
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    @DataParam(EffectOrderResponse.class)
    @POST("userop/effect/createBuyEffectOrder")
    RetrofitParams createBuyEffectOrder(@Param("CityEffectId") int cityEffectId, @Param("InfoId") long infoId, @Param("AutoCommentStatus") int autoCommentStatus);

    /**
     * 开启特效
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Json)
    @DataParam(EffectOpenResponse.class)
    @POST("userop/effect/openEffect")
    RetrofitParams openEffect(@Param("InfoEffectId") int infoEffectId, @Param("InfoId") long infoId);

    /**
     * 获取我的特效信息列表
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(MyEffectInfosResponse.class)
    @GET("userop/effect/getMyEffectInfos")
    RetrofitParams getMyEffectInfos(@Param("PageIndex") int pageIndex, @Param("PageSize") int pageSize);

    /***************************** 接受全部通知 *****************************/
    /**
     * 接收全部消息提醒
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @GET("/userop/userconfig/enableAllConfig")
    RetrofitParams enableAllNotifyConfig();

}
