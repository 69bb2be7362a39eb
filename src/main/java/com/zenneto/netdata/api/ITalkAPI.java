/*
 * Declares the talk and community network endpoints as annotated interface methods, and holds no
 * state of its own. Each method binds its arguments to wire field names through @Param and picks
 * GET or POST and a path. @BaseUrlTypeName chooses a base URL type and Form or Json encoding, and
 * @DataParam names the class the reply is read into. Every method returns a RetrofitParams rather
 * than a parsed reply, so the request it describes is sent and decoded by whatever code consumes
 * this interface. Several list queries also take a CallStatus, marked @DataCallStatus, next to
 * their query fields.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.ad.GetAdvertiseResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.friend.DynamicListResponse;
import com.zenneto.netdata.beans.talk.ForumInfosResponse;
import com.zenneto.netdata.beans.talk.ForumVideoListResponse;
import com.zenneto.netdata.beans.talk.HotInfoResponse;
import com.zenneto.netdata.beans.talk.HotPushMsgResponse;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.talk.InfoResponse;
import com.zenneto.netdata.beans.talk.InterestVideoListResponse;
import com.zenneto.netdata.beans.talk.LoveContentResponse;
import com.zenneto.netdata.beans.talk.LoveListResponse;
import com.zenneto.netdata.beans.talk.NewMentionCountResponse;
import com.zenneto.netdata.beans.talk.NewUnreadInfoResponse;
import com.zenneto.netdata.beans.talk.PostInfoResponse;
import com.zenneto.netdata.beans.talk.PublishLimitResponse;
import com.zenneto.netdata.beans.talk.RecommendInfoResponse;
import com.zenneto.netdata.beans.talk.RecommendListResponse;
import com.zenneto.netdata.beans.talk.RecommendNewListResponse;
import com.zenneto.netdata.beans.talk.RecommendNewResponse;
import com.zenneto.netdata.beans.talk.RecommendTagsResponse;
import com.zenneto.netdata.beans.talk.SquareInfosResponse;
import com.zenneto.netdata.beans.talk.SquareListResponse;
import com.zenneto.netdata.beans.talk.TagDetailResponse;
import com.zenneto.netdata.beans.talk.TopListResponse;
import com.zenneto.netdata.beans.talk.TopParamResponse;
import com.zenneto.netdata.beans.talk.TopicFavouriteListResponse;
import com.zenneto.netdata.beans.talk.TopicListResponse;
import com.zenneto.netdata.beans.talk.VideoListResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataCallStatus;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.enums.CallStatus;
import com.cloud.objects.enums.RequestContentType;

import java.util.List;

@BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_MTALKSVC_V2)
public interface ITalkAPI {

    // 商家转劲爆点信息接口
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_APP)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/Business/PostDynamicInfo", isRemoveEmptyValueField = true)
    RetrofitParams postGoodShopInfo(@Param("tagkey") String tagkey, @Param("Tags") String tags, @Param("InfoStyle")
            int infoStyle, @Param("SiteID") int siteId, @Param("OperatingSystem") String operatingsystem, @Param
            ("Browser") String browser, @Param("BrowserVersion") String browserversion, @Param("Content") String
            content, @Param("Title") String title, @Param("ImagesField") String imgsField, @Param("Point") String
            point, @Param("Address") String address);

    // 社区发布
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/talk/community/postInfo", isRemoveEmptyValueField = true)
    RetrofitParams postCommunityCommonInfo(@Param("tagkey") String tagkey, @Param("Tags") String tags, @Param
            ("InfoStyle")
            int infoStyle, @Param("SiteID") int siteId, @Param("OperatingSystem") String operatingsystem, @Param
            ("Browser") String browser, @Param("BrowserVersion") String browserversion, @Param("Content") String
            content, @Param("Title") String title, @Param("ImagesField") String imgsField, @Param("Point") String
            point, @Param("Address") String address, @Param("CommunityId") long communityId);
    
    // 社区视频发布
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/talk/community/postInfoVideo", isRemoveEmptyValueField = true)
    RetrofitParams postCommunityVideoInfo(@Param("tagkey") String tagkey, @Param("SiteID") int
            siteId, @Param("OperatingSystem") String operatingsystem, @Param
            ("Browser") String browser, @Param("BrowserVersion") String browserversion, @Param("Content") String
            content, @Param("ImagesField") String imgsField, @Param("Point") String
            point, @Param("Address") String address, @Param("Src") String src,
            @Param("Width") int width, @Param("Height") int height,
            @Param("Second") long second, @Param("CommunityId") long communityId);

    // 下沉信息接口
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @POST(value = "/talk/moderator/SinkInfo")
    RetrofitParams postDownInfo(@Param("InfoId") String infoId, @Param("SiteId") int siteId);

    // 发布专区选择接口
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/talk/post/chooseForum")
    RetrofitParams postForumInfo(@Param("InfoId") String infoId, @Param("Forums") List forums);

    // 分享计数接口
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @POST(value = "/talk/counter/shareCounter")
    RetrofitParams postShareCount(@Param("InfoId") String infoId);

    // 匿名信息发布
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/talk/post/postAnonymousInfo")
    RetrofitParams postAnonymousInfo(@Param("InfoStyle") int infoStyle, @Param("SiteID") int siteId, @Param
            ("OperatingSystem") String operatingsystem, @Param("Browser") String browser, @Param("BrowserVersion")
            String browserversion, @Param("Content") String content, @Param("Title") String title, @Param
            ("ImagesField") String imgsField, @Param("Point") String point, @Param("Address") String address);

    // 匿名信息发布状态
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @GET(value = "/talk/post/anonymousInfoPostStatus")
    RetrofitParams getAnonymousInfoPostStatus();

    // 信息发布
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/talk/post/postInfo", isRemoveEmptyValueField = true)
    RetrofitParams postCommonInfo(@Param("tagkey") String tagkey, @Param("Tags") String tags, @Param("InfoStyle") int
            infoStyle, @Param("SiteID") int siteId, @Param("OperatingSystem") String operatingsystem, @Param("Browser")
                                              String browser, @Param("BrowserVersion") String browserversion, @Param
                                              ("Content") String content, @Param("Title") String title, @Param
                                              ("ImagesField") String imgsField, @Param("Point") String point, @Param
                                              ("Address") String address);
    
    // 视频信息发布
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(PostInfoResponse.class)
    @POST(value = "/talk/post/postInfoVideo", isRemoveEmptyValueField = true)
    RetrofitParams postVideoInfo(@Param("tagkey") String tagkey, @Param("SiteID") int
            siteId, @Param("OperatingSystem") String operatingsystem, @Param
            ("Browser") String browser, @Param("BrowserVersion") String browserversion, @Param("Content") String
            content, @Param("ImagesField") String imgsField, @Param("Point") String
            point, @Param("Address") String address, @Param("Src") String src,
                                                   @Param("Width") int width, @Param("Height") int height,
                                                   @Param("Second") long second);

    // 放弃发表接口
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BaseNetBean.class)
    @POST(value = "/talk/post/abort")
    RetrofitParams giveUpSendPost(@Param("InfoId") String infoId);

    // 提交本地推荐文章ID列表接口
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @POST(value = "/hotspot/submitRecommendIds")
    RetrofitParams postLocalRecommendInfoIds(@Param("SiteID") int siteId, @Param("deviceId") String deviceId, @Param
            ("recommendIds") String recommendids);

    // 从标签移除信息接口
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @POST(value = "/talk/Moderator/removeTag")
    RetrofitParams postRemoveInfoFromTag(@Param("SiteID") int siteId, @Param("InfoID") String infoId, @Param("tags") String
            tags);

    // 设置信息精华接口
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(IntegerResultResponse.class)
    @POST(value = "/talk/Moderator/SetEssence")
    RetrofitParams postSetEssenceInfo(@Param("InfoID") String infoId, @Param("SiteID") int siteId, @Param("isEssence")
            boolean isessence);

    // 设置预精华接口
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(IntegerResultResponse.class)
    @POST(value = "/talk/Moderator/SetBeEssence")
    RetrofitParams postSetPreEssenceInfo(@Param("InfoID") String infoId, @Param("SiteID") int siteId, @Param
            ("isEssence") boolean isessence, @Param("lockDelete") boolean lockdelete);

    // 点赞视频观看时长接口
    @DataParam(String.class)
    @GET(value = "/talk/Counter/VideoPlayCounter")
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    RetrofitParams addVideoPlayCount(@Param("Path") String path, @Param("PlayCount") int playCount, @Param
            ("InfoUser") long infoUser, @Param("InfoID") String infoID);

    // 查询是否点赞和观看总时长
    @DataParam(IntegerStatusResponse.class)
    @GET(value = "/api/Counter/GetVideoPlayCount")
    RetrofitParams requestVideoPlayCount(@Param("Path") String path);

    // 删除我的劲爆点
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(IntegerResultResponse.class)
    @GET(value = "/talk/User/DelMyInfo")
    RetrofitParams deleteMsgInfo(@Param("InfoID") String infoId);

    // 删除前检查信息状态
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(IntegerResultResponse.class)
    @GET(value = "/talk/user/GetInfoStatus")
    RetrofitParams requestCheckInfoStatusWhenDel(@Param("InfoID") String infoId);

    // 删除他人劲爆点
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(IntegerResultResponse.class)
    @POST(value = "/talk/Moderator/DeleteInfo", isRemoveEmptyValueField = true)
    RetrofitParams deleteMsgInfoByModerator(@Param("InfoID") String infoId, @Param("SiteID") int siteID, @Param
            ("reason") String reason);

    // app广告接口
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    @DataParam(GetAdvertiseResponse.class)
    @GET(value = "/marketing/web/getAdvertising")
    RetrofitParams requestAdvertising(@Param("siteId") int siteId, @Param("utdid") String utdid, @Param("androidId")
            String androidId);

    // 请求获取论坛信息
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(ForumInfosResponse.class)
    @GET(value = "/talk/info2/getForumList", isRemoveEmptyValueField = true, isAssociatedAssignment = true)
    RetrofitParams requestForumInfoList(@Param("siteId") int siteid, @Param("tagkey") String tagkey, @Param
            ("isEssence") int isEssence, @Param("orderBy") int orderBy, @Param("pageIndex") int pageindex, @Param
            ("pageSize") int pagesize, @Param("islocal") Integer islocal, @DataCallStatus CallStatus status);

    // 广场专区
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    @DataParam(parsingFieldMapping = "result->infoItems", value = SquareListResponse.class)
    @GET(value = "/talk/info2/getSquareList", isAssociatedAssignment = true)
    RetrofitParams requestSquareList(@Param("SiteID") int siteId, @Param("insRec") Integer insrec, @Param("pageIndex") int
            pageindex, @Param("pageSize") int pagesize, @DataCallStatus CallStatus status);

    /**
     * Uses the same path, /talk/info2/getSquareList, as requestSquareList above, but is declared
     * differently. It sets no explicit content type, reads the reply into SquareInfosResponse
     * without a parsingFieldMapping, and sets isRemoveEmptyValueField. Both send the same four
     * keys (SiteID, insRec, pageIndex and pageSize), so a change to the server's query keys
     * touches both methods. insRec is a boxed Integer, so callers may pass null, which an int
     * parameter could not hold.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(SquareInfosResponse.class)
    @GET(value = "/talk/info2/getSquareList", isRemoveEmptyValueField = true, isAssociatedAssignment = true)
    RetrofitParams requestSquareInfoList(@Param("SiteID") int siteId, @Param("insRec") Integer insRec,
                                         @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize, @DataCallStatus CallStatus status);

    // 请求关注列表
    @DataParam(DynamicListResponse.class)
    @GET(value = "/dynamic/DynamicList")
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    RetrofitParams requestFriendDynamicList(@Param("friendPageIndex") int friendpageindex, @Param("pageIndex") int
            pageindex, @Param("pageSize") int pagesize, @Param("siteId") int siteid, @DataCallStatus CallStatus status);

    // 首页劲爆点信息列表
    @DataParam(RecommendInfoResponse.class)
    @GET(value = "/talk/home/GetRecommendInfor")
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    RetrofitParams requestLocalSlideInfo(@Param("SiteID") int siteId, @DataCallStatus CallStatus status);

    // 首页TAG标签列表信息
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(RecommendTagsResponse.class)
    @GET(value = "/talk/tag/GetRecTags", isFailureRetry = true)
    RetrofitParams requestLocalRecommendTags(@Param("SiteID") int siteId, @DataCallStatus CallStatus status);

    // 首页更多劲爆点列表
    @DataParam(RecommendListResponse.class)
    @GET(value = "/talk/home/getInfoRecommendList")
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    RetrofitParams requestLocalMoreInfo(@Param("SiteID") int siteId, @Param("pageIndex") int pageindex, @Param
            ("pageSize") int pagesize);

    // 首页检查是否有新动态
    @DataParam(RecommendNewResponse.class)
    @GET(value = "/hotspot/checkHasNewRecommend")
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    RetrofitParams requestCheckHasNewRecommend(@Param("SiteID") int siteId, @Param("deviceId") String deviceId);
    
    // 首页轮播隐藏状态
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(BooleanResultResponse.class)
    @GET(value = "/talk/tag/getSlideHidden")
    RetrofitParams requestLocalSlideHiddenState(@Param("siteId") int siteid);

    // 首页帖子操作：置顶
    @BaseUrlTypeName(contentType = RequestContentType.Json, value = UrlType.BASE_URL_API)
    @DataParam(BaseBean.class)
    @POST(value = "/talk/user/userTopInfoOp")
    RetrofitParams userTopInfo(@Param("InfoId") String infoid, @Param("Status") int status);

    // 获取站点下的专区列表
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(String.class)
    @GET(value = "/forum/api/forum/getForumBySiteId")
    RetrofitParams requestForumList(@Param("siteId") int siteId);

    //板块推荐接口
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_API)
    @DataParam(RecommendNewListResponse.class)
    @GET(value = "/hotspot/recommendInfo")
    RetrofitParams requestLocalRecommendInfo(@Param("SiteID") int siteId, @Param("deviceId") String deviceId, @Param
            ("pullType") int pulltype, @Param("needAd") int needad, @DataCallStatus CallStatus status);

    // 附近信息列表
    @DataParam(InfoListResponse.class)
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @GET(value = "/talk/info/getnearbylist", isRemoveEmptyValueField = true, isAssociatedAssignment = true)
    RetrofitParams requestNearbyInfoList(@Param("Point") String point, @Param("Distance")
    Integer distance, @Param("pageIndex") int pageNum, @Param("pageSize") int pageSize);

    /**
     * Fetches the stick video list for one site, sending only SiteID. It shares VideoListResponse
     * with requestTopicVideoTopInfoList below, so both replies are read into the same class even
     * though they hit different paths with different base URL settings. Any change to that class
     * affects both endpoints.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(VideoListResponse.class)
    @GET(value = "/talk/info/GetStickVideoList")
    RetrofitParams requestForumVideoTopInfoList(@Param("SiteID") int siteId);

    @DataParam(VideoListResponse.class)
    @GET(value = "/api/info/GetRecVideoList")
    public RetrofitParams requestTopicVideoTopInfoList(@Param("SiteID") int siteId, @Param
            ("tagkey") String tagkey);

    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(ForumVideoListResponse.class)
    @GET(value = "/talk/info/GetVideoInfos")
    RetrofitParams requestForumRecommendVideoList(@Param("siteId") int siteId,
                                                  @Param("minTime") long minTime, @Param("maxTime") long maxTime, @DataCallStatus CallStatus status);

    /**
     * Shares ForumVideoListResponse and the lowercase siteId key with the method above, but asks
     * for the latest videos by a count instead of a time window. The count is declared long and
     * goes out under the capitalized key Count, while the count in requestInterestVideoList is an
     * int sent as lowercase count.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(ForumVideoListResponse.class)
    @GET(value = "/talk/info/GetLatestVideoInfos")
    RetrofitParams requestForumLatestVideoList(@Param("siteId") int siteId,
                                               @Param("Count") long count);

    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(InterestVideoListResponse.class)
    @POST(value = "/talk/info/GetRecommendInfos", isRemoveEmptyValueField = true)
    RetrofitParams requestInterestVideoList(@Param("SiteID") int siteId, @Param
            ("InfoID") String InfoID, @Param("infoType") int infoType, @Param
            ("deviceId") String deviceId, @Param("count") int pageSize, @Param("tags") String tags,
                                            @Param("UserID") long userId);

    /**
     * Asks for unread info for one site, keyed only by SiteID, and reads the reply into
     * NewUnreadInfoResponse. This is a /talk/AMessage path on BASE_URL_API, separate from the
     * mention count below, which uses BASE_URL_MTALKSVC.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @GET(value = "/talk/AMessage/GetNewUnreadReadInfo")
    @DataParam(NewUnreadInfoResponse.class)
    RetrofitParams requestNewUnreadInfo(@Param("SiteID") int siteId);

    /**
     * Loads recommended topics from /topic/getRecommendList into TopicListResponse, outside the
     * /talk prefix most methods here use. The Java parameter pageNum is sent under the key
     * pageIndex, so requestHotTopic(3, 2, 20) sends SiteID=3, pageIndex=2 and pageSize=20. Whether
     * the first page is 0 or 1 is decided by the server, not here.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(TopicListResponse.class)
    @GET(value = "/topic/getRecommendList")
    RetrofitParams requestHotTopic(@Param("SiteID") int siteId, @Param("pageIndex") int pageNum,
                                   @Param("pageSize") int pageSize);

    /**
     * Fetches one love entry by its string id from the BASE_URL_LOVE base URL type, which
     * requestForumLoveList below also uses for the list. The key here is lowercase id, while
     * requestMsgInfoById sends Id, so moving parameters between the two needs the key case kept
     * exactly as declared.
     */
    @DataParam(LoveContentResponse.class)
    @GET(value = "/api/Love/GetLove")
    @BaseUrlTypeName(UrlType.BASE_URL_LOVE)
    RetrofitParams requestLoveCompleteInfo(@Param("id") String id);

    /**
     * 首页接口，论坛页面的类似爱心的列表接口
     */
    @DataParam(LoveListResponse.class)
    @GET(value = "/api/love/getlist")
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_LOVE)
    RetrofitParams requestForumLoveList(@Param("SiteID") int siteId, @Param("orderBy") int orderBy, @Param("sex") int sex, @Param("pageIndex") int pageindex,
                                        @Param("pageSize") int pagesize);

    // 群推送
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(HotPushMsgResponse.class)
    @GET(value = "/talk/info/getpushmsg")
    RetrofitParams requestHotPushList(@Param("SiteID") int siteid, @Param("pageIndex") int pageIndex,
                                      @Param("pageSize") int pageSize);

    // 获取热门劲爆列表
    @DataParam(HotInfoResponse.class)
    @GET(value = "/api/info/gethotlist")
    RetrofitParams requestDetailHotInfo(@Param("SiteID") int siteId, @Param("count") int id);

    // 获取精选热门列表
    @DataParam(HotInfoResponse.class)
    @GET(value = "/api/info/GetGoodHotList")
    RetrofitParams requestRecommendInfo(@Param("SiteID") int siteId, @Param("count") int count);

    //更多精彩列表
    @DataParam(HotInfoResponse.class)
    @GET(value = "/api/info/gethotlistv2")
    RetrofitParams requestRecommendInfoList(@Param("SiteID") int siteId, @Param("count") int id,
                                            @Param("ReadIds") String readids);

    // 请求信息通过id 信息获取接口, 信息详情信息
    @BaseUrlTypeName(UrlType.BASE_URL_API_HTTPS)
    @DataParam(InfoResponse.class)
    @GET(value = "/talk/info/getById", isAssociatedAssignment = true)
    RetrofitParams requestMsgInfoById(@Param("Id") String id);

    // 请求我的收藏接口
    @DataParam(InfoListResponse.class)
    @GET(value = "/talk/user/GetFavorites", isAssociatedAssignment = true)
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    RetrofitParams requestFavoritesInfo(@Param("pageIndex") int pageIndex, @Param("pageSize")
    int pageSize);

    // 请求艾特我的接口
    @DataParam(InfoListResponse.class)
    @GET(value = "/talk/user/GetCallMe", isAssociatedAssignment = true)
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    RetrofitParams requestMentionMeInfoList(@Param("pageIndex") int pageIndex, @Param
            ("pageSize") int pageSize);

    // 获取当前登陆用户是否可以发布信息的接口
    @DataParam(PublishLimitResponse.class)
    @GET(value = "/talk/user/GetPublishLimitState")
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    RetrofitParams requestPublishLimitState(@Param("SiteID") int siteId, @Param("tagkey") String
            tagkey);

    // 请求用户主页信息列表
    @DataParam(InfoListResponse.class)
    @GET(value = "/talk/info/getuserhomelist", isAssociatedAssignment = true)
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    RetrofitParams requestUserHomeList(@Param("UserID") long UserID, @Param("pageIndex")
    int pageIndex, @Param("pageSize") int pageSize);

    // 增加浏览次数，增加具体信息的浏览次数
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(String.class)
    @GET(value = "/talk/ATalk/ViewCounter")
    RetrofitParams submitAddBrowse(@Param("infoIDS") String infoids);

    /**
     * Reads the count of new mentions. It sends no parameters at all, so nothing in this
     * declaration identifies the user. It targets BASE_URL_MTALKSVC with Form encoding, not the V2
     * type set on the interface, under the /API/ATalk prefix it shares with
     * postClearMentionMeCount below.
     */
    @DataParam(NewMentionCountResponse.class)
    @GET("/API/ATalk/GetNewCallMeInfoCountByUserID")
    @BaseUrlTypeName(contentType = RequestContentType.Form, value = UrlType.BASE_URL_MTALKSVC)
    RetrofitParams requestNewMentionMeCount();

    @BaseUrlTypeName(UrlType.BASE_URL_MTALKSVC)
    @DataParam(String.class)
    @POST(value = "/API/ATalk/ClearNewCallMeInfoCount")
    RetrofitParams postClearMentionMeCount();

    /**
     * Loads a tag's info list. The fields resemble requestForumInfoList, but this adds infotype,
     * takes no CallStatus, and uses /talk/info/gettopiclist. islocal is a boxed Integer, so unlike
     * the int fields it can be passed as null. isRemoveEmptyValueField and isAssociatedAssignment
     * are both set, matching requestForumInfoList.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(InfoListResponse.class)
    @GET(value = "/talk/info/gettopiclist", isRemoveEmptyValueField = true, isAssociatedAssignment = true)
    RetrofitParams requestTopicInfoList(@Param("SiteID") int siteId, @Param("tagkey") String tagkey,
                                        @Param("isEssence") int isEssence, @Param("infotype") int infotype,
                                        @Param("orderBy") int orderBy, @Param("pageIndex") int pageIndex,
                                        @Param("pageSize") int pageSize, @Param("islocal") Integer islocal);

    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(TopicFavouriteListResponse.class)
    @GET(value = "/talk/tag/getSubscribeList")
    RetrofitParams requestFavoritesTopic(@Param("SiteID") int SiteId, @Param("pageIndex") int pageIndex,
                                         @Param("pageSize") int pageSize);

    /**
     * Loads a tag's details by its tagkey. requestTagDetailInfoById below reads into the same
     * TagDetailResponse but looks the tag up by tagId on a separate path. Both pass a CallStatus
     * and set isAssociatedAssignment, so a caller holding either identifier gets the same reply
     * shape.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(TagDetailResponse.class)
    @GET(value = "/talk/tag/getdetail", isAssociatedAssignment = true)
    RetrofitParams requestTagDetailInfo(@Param("SiteID") int siteId,
                                        @Param("tagkey") String tagkey, @DataCallStatus CallStatus status);

    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(TagDetailResponse.class)
    @GET(value = "/talk/tag/getdetailbyid", isAssociatedAssignment = true)
    RetrofitParams requestTagDetailInfoById(@Param("SiteID") int siteId,
                                            @Param("tagId") String tagId, @DataCallStatus CallStatus status);

    // 获取置顶参数
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(TopParamResponse.class)
    @GET(value = "/postcommercialize/api/istop/getIstopTopicAppVoListByIstopParam")
    RetrofitParams getTopParams(@Param("WebSite") int webSite, @Param("Type") int type, @Param("Forums") String forums);

    /**
     * Fetches the list at /talk/info/getReclist into TopListResponse, sending SiteID and tagkey.
     * It is a separate call from getTopParams above, which reads top parameters into
     * TopParamResponse using the WebSite, Type and Forums keys and a /postcommercialize path.
     */
    @BaseUrlTypeName(UrlType.BASE_URL_API)
    @DataParam(TopListResponse.class)
    @GET(value = "/talk/info/getReclist")
    RetrofitParams requestTopInfoList(@Param("SiteID") int siteId, @Param("tagkey") String tagkey);

}
