package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.community.CircleListResponse;
import com.zenneto.netdata.beans.community.CommunityDetailResponse;
import com.zenneto.netdata.beans.community.CommunityListResponse;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.community.CommunityMemberList;
import com.zenneto.netdata.beans.community.CommunityPostList;
import com.zenneto.netdata.beans.community.CommunityRoleResponse;
import com.zenneto.netdata.beans.community.CommunityTypeResponse;
import com.zenneto.netdata.beans.community.CommunityVerifyResponse;
import com.zenneto.netdata.beans.community.CreateCommunityListResponse;
import com.zenneto.netdata.beans.talk.InfoResponse;
import com.zenneto.response.UploadImageResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.annotations.Path;
import com.cloud.nets.annotations.UrlItem;
import com.cloud.nets.annotations.UrlItemKey;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

import java.io.File;
import java.util.List;

/**
 * 社区版接口
 */

@BaseUrlTypeName(value = UrlType.BASE_URL_API, contentType = RequestContentType.Form)
public interface ICommunityAPI {
    /**
     * 我的圈子列表
     * @param userID
     * @param siteID
     * @param mincircleID
     * @return
     */
    @GET("/talk/community/userDynamicListV2")
    @DataParam(CircleListResponse.class)
    RetrofitParams requestCircleList(@Param("UserId") long userID, @Param("SiteId") int siteID, @Param("Timestamp") long mincircleID);

    /**
     * 社区首页的类目列表
     * @param SiteId
     * @return
     */
    @GET("/communityservice/api/communityType/list")
    @DataParam(CommunityTypeResponse.class)
    RetrofitParams requestTypes(@Param("SiteId") int SiteId);

    /**
     * 社区首页的某个类的圈子列表
     * @param CommunityTypeId 可以设置-1表示获取所有的圈子
     * @param PageIndex
     * @param PageSize
     * @param SiteId
     * @return
     */
    @GET("/communityservice/api/community/{circleType}/joinPageList")
    @DataParam(CommunityListResponse.class)
    RetrofitParams requestCommunityList(@Path("circleType") int CommunityTypeId, @Param("PageIndex") int PageIndex, @Param("PageSize") int PageSize, @Param("SiteId") int SiteId);

    /**
     * 加入圈子
     * @param CommunityId
     * @return
     */
    @GET("/communityservice/api/communityMember/join")
    @DataParam(BaseNetBean.class)
    RetrofitParams joinCommunity(@Param("CommunityId") long CommunityId);

    /**
     * 创建圈子列表
     * @param SiteId
     * @return
     */
    @GET("/communityservice/api/community/createList")
    @DataParam(CreateCommunityListResponse.class)
    RetrofitParams requestCreateList(@Param("SiteId") int SiteId);

    /**
     * 上传图片
     * @param file
     * @return
     */
    @POST("/Image/ajax/image_upload_mobile.aspx")
    @BaseUrlTypeName(value = UrlType.BASE_URL_PHOTO)
    @DataParam(UploadImageResponse.class)
    RetrofitParams uploadAvatar(@Param("file") File file);

    /**
     * 新建圈子
     * @param CommunityDesc
     * @param CommunityName
     * @param CommunityPortrait
     * @param CommunityTypeId
     * @param CommunityTypeName
     * @param SiteId
     * @param SiteName
     * @return
     */
    @POST(value = "/communityservice/api/community/add", contentType = RequestContentType.Json)
    @DataParam(BaseNetBean.class)
    RetrofitParams createCommunity(
            @Param("CommunityDesc") String CommunityDesc,
            @Param("CommunityName") String CommunityName,
            @Param("CommunityPortrait") String CommunityPortrait,
            @Param("CommunityTypeId") long CommunityTypeId,
            @Param("CommunityTypeName") String CommunityTypeName,
            @Param("SiteId") int SiteId,
            @Param("SiteName") String SiteName
    );

    /**
     * 圈子认证
     * @return
     */
    @GET(value = "/communityservice/api/community/addVerify")
    @DataParam(CommunityVerifyResponse.class)
    RetrofitParams requestVerify();

    /**
     * 修改圈子名称、通告、头像等信息(AdminName,Announce,PortraitUrl)
     * @param type
     * @param CommunityId
     * @param Content
     * @return
     */
    @GET(value = "/communityservice/api/community/{type}/update")
    @DataParam(BaseBean.class)
    RetrofitParams update(
            @Path("type") String type,
            @Param("CommunityId") long CommunityId,
            @Param("Content") String Content
    );

    /**
     * 圈子主页的详情
     * @param CommunityId
     * @return
     */
    @GET(value = "/communityservice/api/community/homeDetail")
    @DataParam(CommunityMainDetail.class)
    RetrofitParams requestCommunityMainDetail(@Param("CommunityId") long CommunityId);

    /**
     * 加号列表(分享-我的圈子，说说-选择圈子，已加入的圈子列表)
     * @param SiteId
     * @return
     */
    @GET(value = "/communityservice/api/community/someJoinList")
    @DataParam(CommunityListResponse.class)
    RetrofitParams requestJoinCircleList(@Param("SiteId") int SiteId);

    /**
     * 查询圈子详情
     * @param CommunityId
     * @return
     */
    @GET(value = "/communityservice/api/community/detail")
    @DataParam(CommunityDetailResponse.class)
    RetrofitParams requestDetail(@Param("CommunityId") long CommunityId);

    /**
     * 获取圈主或者副圈主的角色
     * @param CommunityId
     * @return
     */
    @GET(value = "/communityservice/api/community/getRole")
    @DataParam(CommunityRoleResponse.class)
    RetrofitParams requestCommunityRole(@Param("CommunityId") long CommunityId);

    /**
     * 成员列表
     * @param type     admins副圈主列表 members普通成员 审核成员verifyMembers
     * @param Status
     * @param CommunityId
     * @param PageIndex
     * @param PageSize
     * @return
     */
    @GET(value = "/communityservice/api/communityMember/{type}/pageList")
    @DataParam(CommunityMemberList.class)
    RetrofitParams requestMemberList(
            @Path("type") String type,
            @Param("Status") int Status,
            @Param("CommunityId") long CommunityId,
            @Param("PageIndex") int PageIndex,
            @Param("PageSize") int PageSize
    );


    /**
     * 圈子信息（取消加入圈子，解散圈子）
     * @param opType admins副圈主 members 普通成员（限制发言，取消限制）
     * @param CommunityId
     * @param MemberUserId
     * @return
     */
    @GET(value = "/communityservice/api/communityMember/{opType}/operate")
    @DataParam(BaseBean.class)
    RetrofitParams operateCommunityMember(@Path("opType") String opType,
                                    @Param("CommunityId") long CommunityId,
                                    @Param("MemberUserId") long MemberUserId
    );

    /**
     * 修改圈子审核状态
     * @param type  审核修改 verify 开启关闭审核 openCloseVerify
     * @param CommunityId
     * @return
     */
    @GET(value = "/communityservice/api/community/{type}/updateVerify")
    @DataParam(BaseBean.class)
    RetrofitParams updateVerify(@Path("type") String type, @Param("CommunityId") long CommunityId);

    /**
     * 社区首页的用户动态列表 & 精华视图
     * @param CommunityId
     * @param timestamp
     * @param PageIndex
     * @param PageSize
     * @param InfoCategory
     * @return
     */
    @GET(values = {
            @UrlItem(key = "dynamic", value = "/talk/community/getInfoList"),
            @UrlItem(key = "essence", value = "/talk/community/getEssenceList")
    }, isAssociatedAssignment = true)
    @DataParam(CommunityPostList.class)
    RetrofitParams requestCommunityPostList(
            @Param("communityId") long CommunityId,
            @Param("timestamp") long timestamp,
            @Param("PageIndex") int PageIndex,
            @Param("PageSize") int PageSize,
            @UrlItemKey String InfoCategory);

    /**
     * 获取动态信息（社区首页使用，仅用于运营添加推荐、精华等记录使用）
     * @param Id
     * @return
     */
    @GET(value = "/talk/community/getById", isAssociatedAssignment = true)
    @DataParam(InfoResponse.class)
    RetrofitParams requestCommunityMsgInfo(@Param("Id") String Id);

    /**
     * 设置/取消精华
     * @param InfoId
     * @param CommunityId
     * @param Essence：true或false
     * @return
     */
    @POST(value = "/talk/community/setEssence")
    @DataParam(BaseNetBean.class)
    RetrofitParams setEssence(@Param("InfoId") String InfoId, @Param("CommunityId") long CommunityId, @Param("Essence") boolean Essence);

    /**
     * 设置推荐
     * @param InfoId
     * @param CommunityId
     * @param Recommend：true或false
     * @param Day（推荐天数）
     * @return
     */
    @POST(value = "/talk/community/setRecommend")
    @DataParam(BaseNetBean.class)
    RetrofitParams setRecommend(@Param("InfoId") String InfoId, @Param("CommunityId") long CommunityId, @Param("Recommend") boolean Recommend, @Param("Day") int Day);

    /**
     * 设置公告
     * @param InfoId
     * @param CommunityId
     * @param Announcement：true或false
     * @return
     */
    @POST(value = "/talk/community/setAnnouncement")
    @DataParam(BaseNetBean.class)
    RetrofitParams setAnnouncement(@Param("InfoId") String InfoId, @Param("CommunityId") long CommunityId, @Param("Announcement") boolean Announcement);

    /**
     * 设置头条
     * @param InfoId
     * @param CommunityId
     * @return
     */
    @POST(value = "/talk/community/setHeadline")
    @DataParam(BaseNetBean.class)
    RetrofitParams setHeadline(@Param("InfoId") String InfoId, @Param("CommunityId") long CommunityId);

    /**
     * 删除动态
     * @param InfoId
     * @param CommunityId
     * @param Type：0-截图删除，1-文字删除
     * @param Reason：原因
     * @return
     */
    @POST(value = "/talk/community/removeInfo")
    @DataParam(BaseNetBean.class)
    RetrofitParams removeInfo(@Param("InfoId") String InfoId, @Param("CommunityId") long CommunityId, @Param("Type") String Type, @Param("Reason") String Reason);

    /**
     * 用户退出圈子
     * @param CommunityId
     * @param QuitDescs
     * @return
     */
    @POST(value = "/communityservice/api/communityMember/quit", contentType = RequestContentType.Json)
    @DataParam(BaseBean.class)
    RetrofitParams quitCommunity(@Param("CommunityId") long CommunityId, @Param("QuitDescs") List<String> QuitDescs);
}
