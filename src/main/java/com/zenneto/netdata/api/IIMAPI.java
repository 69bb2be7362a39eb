/*
 * Declares the IM endpoints: sending, reading, deleting and reporting messages, pre-send
 * validation, the IM user signature and online check, and the resume calls. Each method returns
 * RetrofitParams built from its annotations. The interface is annotated Form on BASE_URL_API. Many
 * methods declare Json through a method-level BaseUrlTypeName or a POST contentType, and
 * getMessageInfos alone points at BASE_URL_USER_OPERATION. Several calls match IDatingIMAPI under
 * Msg instead of DatingMsg. Others differ from it: IgnoreUser here is a GET under User with
 * lowercase fromuser and ignoreUser, and ReportV2 adds MsgSeq and GroupId.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.im.bean.UserLastMsgResponse;
import com.zenneto.im.bean.UserMsgInfosResponse;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.LongResultResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.im.CanOnlineResponse;
import com.zenneto.netdata.beans.im.MsgInfosResponse;
import com.zenneto.netdata.beans.im.ResultStringResponse;
import com.zenneto.netdata.beans.im.ResumeInfoResponse;
import com.zenneto.netdata.beans.im.SendLimitResponse;
import com.zenneto.netdata.beans.im.UserSigResponse;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.response.BaseResponse;
import com.zenneto.response.UsersResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * 信息接口
 *
 */
@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
public interface IIMAPI {
    /**
     * 发送简历
     */
    @POST("/userop/resume/sendResumeInfo")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    RetrofitParams sendResumeInfo(@Param("BusiUserId") long busiUserId);

    /**
     * 获取简历的开关
     */
    @GET("/userop/resume/showResumeFlag")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    RetrofitParams getResumeFlag(@Param("userId") long toUserId);

    /**
     * 发送消息
     */
    @POST("/message/api/Msg/sendMessage")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(LongResultResponse.class)
    RetrofitParams sendMessage(
            @Param("MsgType") String messageType,
            @Param("Content") String messageContent,
            @Param("RecipientUser") long userId,
            @Param("SourceType") int fromSourceType,
            @Param("ImageUrl") String imageUrl,
            @Param("Width") int width,
            @Param("Height") int height);

    /**
     * 设置消息已读状态
     */
    @POST("/message/api/Msg/SetReadStatus")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BaseResponse.class)
    RetrofitParams setReadStatus(@Param("LastMsgId") long lastMsgIdValue, @Param("UserId") long userId);

    /**
     * 删除消息记录
     */
    @POST("/message/api/Msg/DelUser")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BaseResponse.class)
    RetrofitParams delUser(@Param("DeleteUser") long deleteUserId);

    /**
     * 提交关注用户
     */
    @POST(contentType = RequestContentType.Json,
          value = "/message/api/User/FollowRequst")
    @DataParam(BaseNetBean.class)
    RetrofitParams submitFollowUser(@Param("FollowUserId") long userId);

    /**
     * 忽略、拉黑用户
     */
    @GET("/message/api/User/IgnoreUser")
    @DataParam(BaseBean.class)
    RetrofitParams ignoreAndBlacklistUser(@Param("fromuser") long fromuser,
                                          @Param("ignoreUser") int blackValue);

    /**
     * 读取已读消息记录
     */
    @GET("/message/api/Msg/Read")
    @DataParam(BaseBean.class)
    RetrofitParams postUserUnreadMessage(@Param("fromuser") long fromuser,
                                         @Param("fromtype") int fromType);

    /**
     * 获取消息记录
     */
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_USER_OPERATION)
    @GET("/API/AMsg/UserMsgInfos")
    @DataParam(value = MsgInfosResponse.class)
    RetrofitParams getMessageInfos(
            @Param("pageIndex") int pageIndex,
            @Param("pageSize") int pageSize);

    /**
     * 根据多个用户id获取用户信息
     */
    @GET("/message/api/User")
    @DataParam(UsersResponse.class)
    RetrofitParams getNameByUserIds(@Param("userids") String userIds);

    /**
     * 获取消息记录
     */
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @GET(value = "/message/api/Msg/getUserMsgInfos")
    @DataParam(value = UserMsgInfosResponse.class)
    RetrofitParams getUserMsgInfos(
            @Param("FromUserId") long fromUserId,
            @Param("MsgId") long msgId,
            @Param("InfoType") int infoType);


    /**
     * 批量获取用户最后一条消息
     */
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @GET(value = "/message/api/Msg/getUserLastMsgInfos")
    @DataParam(value = UserLastMsgResponse.class)
    RetrofitParams getUserLastMsgInfos();

    // 读取未读消息数量
    @GET("/message/api/Msg/getUserNoReadInfoNum")
    @DataParam(IntegerResultResponse.class)
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    RetrofitParams getUserUnReadInfoNum();

    /**
     * 获取用户状态
     */
    @GET("/message/api/Validate/CheckState")
    @DataParam(UserStateResponse.class)
    RetrofitParams checkUserState(@Param("recipientUser") long userId);

    /**
     * 检查IM是否可上线
     */
    @GET("/message/api/Validate/CanOnline")
    @DataParam(CanOnlineResponse.class)
    RetrofitParams checkIMOnline();

    /**
     * 获取IM用户签名
     */
    @GET("/message/api/UserSig")
    @DataParam(UserSigResponse.class)
    RetrofitParams requestIMUserSig();


    /**
     * 群聊里校验群发消息
     */
    @GET("/message/api/Validate/GroupCheck")
    @DataParam(SendLimitResponse.class)
    RetrofitParams checkGroupSendLimit(@Param("groupId") long recipientUm);

    /**
     * 校验群聊/单聊发消息
     */
    @GET("/message/api/Validate/Check")
    @DataParam(SendLimitResponse.class)
    RetrofitParams checkSendLimit(@Param("recipientUser") long recipientUser,
                                  @Param("recipientum") String recipientUm);

    /**
     * Reads resume data without parameters. It sits under /userop/resume like sendResumeInfo and
     * getResumeFlag, and like them declares Json content on BASE_URL_API. Its data class is
     * ResumeInfoResponse, while the other two use BooleanResultResponse.
     */
    @GET("/userop/resume/getResumeInfo")
    @DataParam(ResumeInfoResponse.class)
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    RetrofitParams getResumeInfo();

    /**
     * 获取错误消息
     */
    @GET("/message/api/Validate/GetError")
    @DataParam(ResultStringResponse.class)
    RetrofitParams requestIMSendErrorReason(@Param("recipientUser") long userId,
                                            @Param("code") int code);


    /**
     * 判断是屏蔽疑似XX聊天信息
     */
    @GET("/message/api/Validate/checkNeedReport")
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    RetrofitParams checkReportWord(@Param("msg") String msg);

    /**
     *  举报发送的消息
     */
    @POST(isRemoveEmptyValueField = true, value = "/message/api/Msg/ReportV2")
    @DataParam(BaseBean.class)
    RetrofitParams postReportMsg(@Param("msgList") String msgListJson,
                                 @Param("MsgSeq") String msgSeq,
                                 @Param("GroupId") String groupId);

}
