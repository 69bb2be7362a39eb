/*
 * Declares the gift endpoints. They are annotated against BASE_URL_GIFT instead of the
 * BASE_URL_API used at type level by the other interfaces here, with Form content and no
 * method-level override. Each method returns RetrofitParams describing one request. giveGift is
 * the only POST. The receive and give message lists page by pageIndex and pageSize and share
 * GiftRecvListResponse. getGiftListForPersonal and getGiftSentTopList share
 * GiftPersonalListResponse. Ids are typed inconsistently: receiverId is a long in canGiveGift but
 * a String in giveGift.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.im.ResultStringResponse;
import com.zenneto.netdata.beans.user.GiftCheckResponse;
import com.zenneto.netdata.beans.user.GiftListResponse;
import com.zenneto.netdata.beans.user.GiftPersonalListResponse;
import com.zenneto.netdata.beans.user.GiftRecvListResponse;
import com.zenneto.netdata.beans.user.GiftUserListResponse;
import com.zenneto.netdata.beans.user.NewGiftCountResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * 约见 礼物接口
 *
 */
@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_GIFT)
public interface IGiftAPI {

    /**
     * 获取礼包列表.
     */
    @GET("/api/gift")
    @DataParam(GiftListResponse.class)
    RetrofitParams getGiftList();

    /**
     * Requests the myGiftTop ranking for the user passed as receiverId, sent as a long. giveGift
     * takes receiverId as a String. The data class is the same GiftPersonalListResponse used by
     * getGiftSentTopList for gifts the current user sent.
     */
    @GET("/api/giftGive/myGiftTop")
    @DataParam(GiftPersonalListResponse.class)
    RetrofitParams getGiftListForPersonal(@Param("receiverId") long userId);

    /**
     * 判断用户是否可以送礼包
     */
    @GET("/api/giftGive/check")
    @DataParam(GiftCheckResponse.class)
    RetrofitParams canGiveGift(@Param("receiverId") long userId);

    /**
     * 新增送礼消息的未读数.
     */
    @GET("/api/giftGiveMsg/newMsgCount")
    @DataParam(NewGiftCountResponse.class)
    RetrofitParams getGiftUnreadCount();

    /**
     * 获取我送出礼物的排行列表
     */
    @GET("/api/giftGive/myGiveGiftTop")
    @DataParam(GiftPersonalListResponse.class)
    RetrofitParams getGiftSentTopList();

    /**
     * 获取收礼列表
     * used for pagination
     */
    @GET("/api/giftGiveMsg/receive")
    @DataParam(GiftRecvListResponse.class)
    RetrofitParams getGiftReceiveList(@Param("pageIndex") int pageIndex,
                                      @Param("pageSize") int pageSize);

    /**
     * 获取送礼列表
     */
    @GET("/api/giftGiveMsg/give")
    @DataParam(GiftRecvListResponse.class)
    RetrofitParams getGiftGiveMsgList(@Param("pageIndex") int pageIndex,
                                                    @Param("pageSize") int pageSize);

    /**
     * 获取当前送礼人的列表
     */
    @GET("/api/giftGive/statInfo")
    @DataParam(GiftUserListResponse.class)
    RetrofitParams getGiftUserList(@Param("topicId") String shuoId,
                                                 @Param("topicType") String giftType);

    // 送礼物
    @POST("/api/giftGive")
    @DataParam(ResultStringResponse.class)
    RetrofitParams giveGift(@Param("siteId") String siteId,
                            @Param("topicId") String topicId,
                            @Param("topicType") String giftType,
                            @Param("giftPack") String giftPack,
                            @Param("receiverId") String receiverId,
                            @Param("shuoId") String shuoId,
                            @Param("topicTitle") String topicTitle);

}
