/*
 * Declares the chat message endpoints under the DatingMsg path as annotated methods. Each method
 * returns RetrofitParams, which holds the request described by its annotations, and never a server
 * result. The interface is annotated Form on BASE_URL_API. delUser, setReadStatus, getUserMsgInfos
 * and sendMessage add a method-level Json annotation, and ignoreAndBlacklistUser sets Json through
 * its POST annotation. Server parameter names come from the @Param strings, not the Java names,
 * and their case differs between methods: checkUserState sends recipientUser while sendMessage
 * sends RecipientUser. postReportMsg asks for empty-valued fields to be removed.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.im.bean.UserMsgInfosResponse;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.LongResultResponse;
import com.zenneto.netdata.beans.dating.DatingLastMsgResponse;
import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResponse;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.response.BaseResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * 约见聊天消息接口
 *
 */
@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
public interface IDatingIMAPI {


    /**
     * 删除消息记录
     */
    @POST("/message/api/DatingMsg/DelUser")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BaseResponse.class)
    RetrofitParams delUser(@Param("DeleteUser") long deleteUserId);

    /**
     * 设置消息已读状态
     */
    @POST("/message/api/DatingMsg/SetReadStatus")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BaseResponse.class)
    RetrofitParams setReadStatus(@Param("LastMsgId") long lastMsgIdValue, @Param("UserId") long userId);

    /**
     * 获取消息未读数量
     */
    @GET("/message/api/DatingMsg/getUserNoReadInfoNum")
    @DataParam(DatingUnreadMsgNumberResponse.class)
    RetrofitParams getUserNoReadInfoNum();

    /**
     * Takes no parameters and names DatingLastMsgResponse as its data class. Unlike
     * getUserMsgInfos below, it carries no Json annotation of its own, so only the interface's
     * Form annotation applies.
     */
    @GET("/message/api/DatingMsg/getUserLastMsgInfos")
    @DataParam(DatingLastMsgResponse.class)
    RetrofitParams getUserLastMsgInfos();

    /**
     * Sends FromUserId, MsgId and InfoType to the DatingMsg path, which has the same shape as
     * getUserMsgInfos in IIMAPI under Msg. It names the same UserMsgInfosResponse data class from
     * the im bean package. This GET declares Json content at method level, while the interface
     * itself is annotated Form.
     */
    @GET("/message/api/DatingMsg/getUserMsgInfos")
    @DataParam(UserMsgInfosResponse.class)
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    RetrofitParams getUserMsgInfos(@Param("FromUserId") long fromUserId,
                                   @Param("MsgId") long msgId,
                                   @Param("InfoType") int infoType);
    /**
     * 发送消息
     *
     */
    @POST("/message/api/DatingMsg/sendMessage")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(LongResultResponse.class)
    RetrofitParams sendMessage(
            @Param("MsgType") String msgType,
            @Param("Content") String message,
            @Param("RecipientUser") long userId,
            @Param("SourceType") int sourceType,
            @Param("ImageUrl") String imageUrl,
            @Param("Width") int width,
            @Param("Height") int height);

    /**
     * 获取用户状态
     */
    @GET("/message/api/DatingMsg/CheckState")
    @DataParam(UserStateResponse.class)
    RetrofitParams checkUserState(@Param("recipientUser") long userId);

    /**
     * 忽略、拉黑用户
     */
    @POST(contentType = RequestContentType.Json, value = "/message/api/DatingMsg/IgnoreUser")
    @DataParam(BaseBean.class)
    RetrofitParams ignoreAndBlacklistUser(@Param("FromUser") long fromuser,
                                          @Param("IgnoreUser") int blackValue);

    /**
     *  举报发送的消息
     */
    @POST(isRemoveEmptyValueField = true, value = "/message/api/DatingMsg/ReportV2")
    @DataParam(BaseBean.class)
    RetrofitParams postReportMsg(@Param("msgList") String msgListJson);

}
