package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.im.AtMeResponse;
import com.zenneto.netdata.beans.im.GroupShutUpMemberResponse;
import com.zenneto.netdata.beans.im.QuitGroupResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * 群聊接口
 *
 */
@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
public interface IIMGroupAPI {
    /**
     * 群聊管理员禁言某用户发消息
     */
    @POST(contentType = RequestContentType.Form, value = "/im/group/forbidSendMsg")
    @DataParam(BooleanResultResponse.class)
    RetrofitParams groupShutUpTime(@Param("groupId") String groupId,
                                   @Param("userId") String userId,
                                   @Param("shutUpTime") long shutUpTime);

    /**
     * 群聊管理员修改群昵称
     */
    @POST(contentType = RequestContentType.Form, value = "/im/group/updateMemberNick")
    @DataParam(BooleanResultResponse.class)
    RetrofitParams modifyGroupNickName(@Param("groupId") String userId,
                              @Param("memberNick") String memberNick);


    /**
     * 退出群聊
     */
    @POST(contentType = RequestContentType.Form, value = "/im/group/quitGroup")
    @DataParam(QuitGroupResponse.class)
    RetrofitParams quitGroup(@Param("groupId") String userId,
                   @Param("isSilence") boolean type);

    /**
     * 获取被群聊管理员禁言用户的列表
     */
    @GET("/im/group/getShuttedUinMemberList")
    @DataParam(value = GroupShutUpMemberResponse.class)
    RetrofitParams groupShutUpMember(@Param("groupId") String groupId);


    /**
     * 获取艾特列表
     */
    @GET(value = "/im/group/isAtMe")
    @DataParam(value = AtMeResponse.class)
    RetrofitParams getAtMeGroups(@Param("groupIds") String groupIds);


    /**
     * 清除艾特列表
     */
    @GET(value = "/im/group/clearAtMe")
    @DataParam(value = BaseBean.class)
    RetrofitParams clearAtMe(@Param("groupId") String groupId);

    /**
     * 添加群用户
     */
    @POST("/im/group/addMembers")
    @DataParam(BaseBean.class)
    RetrofitParams addGroupMember(@Param("GroupId") String groupId,
                                  @Param("MemberList") String members);

}
