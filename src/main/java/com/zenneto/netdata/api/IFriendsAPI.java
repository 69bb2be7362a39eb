/*
 * Declares the friend and follow endpoints as annotated methods, one per server path, each
 * returning RetrofitParams. Every method is a GET, including the calls that change state:
 * addAttention, cancelAttention, batchAttention and the clearing of the new-fans count. A single
 * user is sent as UserID. The batch calls take UserIDs as one String, and this code does not fix
 * its separator. requestClearNewFansCount hits the same FunsNotices path as requestNewFansCount,
 * but opr=clear is written into the path string itself, so it takes no parameter.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.friend.AddFollowResponse;
import com.zenneto.netdata.beans.friend.FansNoticeResponse;
import com.zenneto.netdata.beans.friend.FindRecommendResponse;
import com.zenneto.netdata.beans.friend.FollowResponse;
import com.zenneto.netdata.beans.friend.FollowStateBatchResponse;
import com.zenneto.netdata.beans.friend.FollowStatusResponse;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.beans.friend.FriendUserResponse;
import com.zenneto.netdata.beans.friend.MentionUserResponse;
import com.zenneto.netdata.beans.friend.RecommendFollowResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
public interface IFriendsAPI {

    /**
     * 获取消息页后台 历史数据
     */
    @GET("/friend/GetFriendUserForChatting")
    @DataParam(FriendUserResponse.class)
    RetrofitParams requestFriendUsers();

    /**
     * 获取@好友列表
     */
    @GET("/friend/GetFriendUserForChattingV2")
    @DataParam(MentionUserResponse.class)
    RetrofitParams requestMentionUsers();

    /**
     * 获取推荐关注用户列表
     */
    @GET("/friend/GetRecommendUser")
    @DataParam(RecommendFollowResponse.class)
    RetrofitParams requestRecommendFollowUsers(@Param("cityId") int longitude);


    /**
     * 获取消息页后台 官方用户数据
     */
    @GET("/friend/GetOfficialUserForChatting")
    @DataParam(FriendUserResponse.class)
    RetrofitParams requestOfficialUsers(@Param("cityId") int cityId);

    /**
     * 获取粉丝列表
     */
    @GET("/friend/fans")
    @DataParam(FollowResponse.class)
    RetrofitParams requestFansList(@Param("UserID") long secondUserId, @Param("page") int pageNumber, @Param("pageSize") int pageSize);

    /**
     * 获取关注列表
     */
    @GET("/friend/Attentions")
    @DataParam(FollowResponse.class)
    RetrofitParams requestFollowList(@Param("UserID") long secondUserId, @Param("page") int pageType, @Param("pageSize") int pageSize);

    /**
     * 新增关注
     */
    @GET("/friend/addAttention")
    @DataParam(AddFollowResponse.class)
    RetrofitParams requestAddFollow(@Param("UserID") long secondUserId);

    /**
     * 获取关注状态
     */
    @GET("/friend/attentionStatus")
    @DataParam(FollowStatusResponse.class)
    RetrofitParams requestFollowStatus(@Param("UserID") long secondUserId);

    /**
     * 取消关注
     */
    @GET("/friend/cancelAttention")
    @DataParam(FriendBase.class)
    RetrofitParams requestCancelFollow(@Param("UserID") long secondUserId);

    /**
     * 批量获取关注状态
     */
    @GET("/friend/BatchAttentionStatus")
    @DataParam(FollowStateBatchResponse.class)
    RetrofitParams requestBatchFollowStatus(@Param("UserIDs") String secondUserIds);

    /**
     * 读取发现页 推荐关注列表 API
     */
    @GET("/friend/recommend/getWeekInteract")
    @DataParam(FindRecommendResponse.class)
    RetrofitParams requestRecommendFollowUsersInList(@Param("cityId") int longitude);

    /**
     * 新增粉丝数 API
     */
    @GET("/friend/FunsNotices")
    @DataParam(FansNoticeResponse.class)
    RetrofitParams requestNewFansCount();

    /**
     * 清零新增粉丝数
     */
    @GET("/friend/FunsNotices?opr=clear")
    @DataParam(FriendBase.class)
    RetrofitParams requestClearNewFansCount();

    // 批量关注
    @GET("/friend/batchAttention")
    @DataParam(BaseBean.class)
    RetrofitParams requestBatchAddFollowUser(@Param("UserIDs") String batchUserId);
}
