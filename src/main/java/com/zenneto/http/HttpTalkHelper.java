/*
 * Builds and sends the app's HTTP requests for posts, topics, forums, videos, mentions and related
 * configuration. Each public static method copies values from a request object or from plain
 * arguments into a fresh RequestParams. It then joins a path onto a base prefix and hands
 * everything to HttpManager.get or HttpManager.post, so the reply reaches the caller only through
 * the supplied AsyncHttpResponseHandler. Calls that act for the signed-in user read the access
 * token from MyApplication.getInstance() at the moment of sending. Nothing is stored between
 * calls, so the methods can be called in any order.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.CheckAppForceUpdateRequest;
import com.zenneto.request.DelMsgRequest;
import com.zenneto.request.EssenceRequest;
import com.zenneto.request.HotInfoRequest;
import com.zenneto.request.HotPushRequest;
import com.zenneto.request.InfoListRequest;
import com.zenneto.request.InfoRequest;
import com.zenneto.request.InterestListRequest;
import com.zenneto.request.LoveListRequest;
import com.zenneto.request.MyActiveModuleStateRequest;
import com.zenneto.request.PageInfo;
import com.zenneto.request.PhotosRequest;
import com.zenneto.request.PluginConfigRequest;
import com.zenneto.request.RecommendRequst;
import com.zenneto.request.RemoveTagsRequest;
import com.zenneto.request.SearchTopicRequest;
import com.zenneto.request.SlideInfoRequst;
import com.zenneto.request.TagRequestBase;
import com.zenneto.request.TopicListRequest;
import com.zenneto.request.VideoInfoRequest;
import com.zenneto.request.VideoListRequest;
import com.zenneto.request.VideoPlayCountRequest;
import com.zenneto.ui.activity.MyApplication;

/**
 * Adds no fields. The inherited members used are getHttpConfig(), which supplies the base
 * prefixes, and getApiAbsoluteUrl(), which getHotTopicList, getFindTabTipStatus and
 * getMyActiveModuleState use.
 */
public class HttpTalkHelper extends HttpHelper {

    /**
     * Reads the talk prefix from getHttpConfig() on every call instead of caching it, so a changed
     * configuration applies to the next request. The path is joined by plain concatenation, so it
     * must carry its own leading slash; "/API/ATalk/ViewCounter" becomes prefix +
     * "/API/ATalk/ViewCounter".
     */
    private static String getTalkAbsoluteUrl(String url) {
        return getHttpConfig().getTalkUrl() + url;
    }

    /**
     * Joins the V2 prefix in the same way. Most endpoints in this class go through this helper.
     */
    private static String getTalkV2AbsoluteUrl(String url) {
        return getHttpConfig().getTalkV2Url() + url;
    }

    /**
     * Prefix used only by getConfig and getCustomDns, which fetch XML files from under "/Config/".
     */
    private static String getTalkDnsAbsoluteUrl(String url) {
        return getHttpConfig().getTalkDnsUrl() + url;
    }

    /**
     * Prefix used by getLoveCompleteInfo and getLoveList. It is joined in the same way as the
     * other helpers.
     */
    private static String getLoveAbsoluteUrl(String url) {
        return getHttpConfig().getLoveUrl() + url;
    }

    /**
     * Joins the business-ad prefix from the same configuration object with the given path, by the
     * same concatenation rule.
     */
    private static String getBusinessAdUrl(String url) {
        return getHttpConfig().getBusinessAdUrl() + url;
    }

    /**
     * Main feed query. Most fields are sent every time, converted to strings. A few are added only
     * when they carry a usable value, so the server sees them as absent rather than as a sentinel.
     */
    public static void getInfoList(Context context, InfoListRequest params, AsyncHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserID", String.valueOf(params.getUserId()));
        requestParams.put("keyword", params.getKeyword());
        requestParams.put("tagkey", params.getTagKey());
        // A negative site id drops SiteID from the request. For example, -1 sends no SiteID, while
        // 0 is sent as "0".
        int siteId = params.getSiteID();
        if (siteId >= 0) {
            requestParams.put("SiteID", String.valueOf(siteId));
        }
        requestParams.put("isContainUserName", String.valueOf(params.getIsContainUserName()));
        requestParams.put("orderBy", String.valueOf(params.getOrderBy()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        requestParams.put("isEssence", String.valueOf(params.getIsEssence()));
        requestParams.put("titularType", String.valueOf(params.getTitularType()));
        requestParams.put("infoType", String.valueOf(params.getInfoType()));

        // Location filters are optional. Point is sent only when non-null. Distance, islocal and
        // insRec are sent only when above zero, so a value of 0 leaves each of them out.
        if (params.getPoint() != null) {
            requestParams.put("Point", params.getPoint());
        }
        if (params.getDistance() > 0) {
            requestParams.put("Distance", params.getDistance());
        }
        if (params.getIslocal() > 0) {
            requestParams.put("islocal", params.getIslocal());
        }
        if (params.getInsRec() > 0) {
            requestParams.put("insRec", params.getInsRec());
        }
        // Goes through the overload that takes a trailing boolean rather than a token. Most list
        // queries below use the same form.
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getlist"), requestParams, responseHandler, true);
    }

    /**
     * @param contxt
     * @param infoId
     * @param responseHandler
     * @return void
     * @Title: getInfoById
     * @Description: 根据Id 获得动态详细信息
     */
    public static void getInfoById(Context contxt, String infoId, AsyncHttpResponseHandler responseHandler) {
        // Picks one of two overloads depending on whether a token exists when the call is made.
        // Both hit the same getById URL with the same single Id parameter.
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", infoId);
        String accessToken = MyApplication.getInstance().getAccessToken();
        if (accessToken != null) {
            HttpManager.get(contxt, getTalkV2AbsoluteUrl("/api/info/getById"), requestParams, responseHandler,
                    accessToken);
            // The early return ensures that only one request is sent when a token is present.
            // Without it, the anonymous request would follow as well.
            return;
        }
        HttpManager.get(contxt, getTalkV2AbsoluteUrl("/api/info/getById"), requestParams, responseHandler);
    }

    /**
     * The forums code does two jobs here. It is sent as tagkey, and it decides which server
     * receives the post.
     */
    public static void postInfo(Context context, InfoRequest params, AsyncHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        String forumsCode = params.getForumsCode();
        if (forumsCode != null) {
            requestParams.put("tagkey", forumsCode);
        }
        if (params.getTags() != null) {
            requestParams.put("Tags", params.getTags());
        }
        // InfoStyle is fixed at 1 on this path. postVideoInfo sends no InfoStyle.
        requestParams.put("InfoStyle", 1);
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("OperatingSystem", params.getOperatingSystem());
        requestParams.put("Browser", params.getBrowser());
        requestParams.put("BrowserVersion", params.getBrowserVersion());
        requestParams.put("Content", params.getContent());
        // Title, ImagesField, Point and Address are added only when non-null. Content and the
        // operating system and browser fields are put in as given.
        if (params.getTitle() != null) {
            requestParams.put("Title", params.getTitle());
        }
        if (params.getImagesField() != null) {
            requestParams.put("ImagesField", params.getImagesField());
        }
        if (params.getPoint() != null) {
            requestParams.put("Point", params.getPoint());
        }
        if (params.getAddress() != null) {
            requestParams.put("Address", params.getAddress());
        }
        // The null check comes first so that equals is never called on null. "good_shop" sends the
        // post to the main-net Business endpoint, whose base comes from the HttpURLConfig
        // singleton rather than getHttpConfig(). In that case tagkey still carries "good_shop" and
        // ForumsCode is also put, as an empty value.
        if (forumsCode != null && forumsCode.equals("good_shop")) {
            requestParams.put("ForumsCode", "");
            String url = HttpURLConfig.getInstance().getMainNetUrl() + "/Business/PostDynamicInfo";
            HttpManager.post(context, url, requestParams, responseHandler, MyApplication.getInstance().getAccessToken());
        } else {
            // Every other forums code, including null, publishes through the V2 Publish endpoint.
            // The token is fetched again here at send time.
            HttpManager.post(context, getTalkV2AbsoluteUrl("/api/info/Publish"), requestParams, responseHandler,
                    MyApplication.getInstance().getAccessToken());
        }
    }

    /**
     * Video counterpart of postInfo. ImagesField, Content, Src (taken from getVideoUrl), Width,
     * Height and Second are always put. Only tagkey, Point and Address are conditional, and every
     * call posts to PublishVideo on the V2 host with the token.
     */
    public static void postVideoInfo(Context context, VideoInfoRequest params, AsyncHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        String forumsCode = params.getForumsCode();
        if (forumsCode != null) {
            requestParams.put("tagkey", forumsCode);
        }
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("OperatingSystem", params.getOperatingSystem());
        requestParams.put("Browser", params.getBrowser());
        requestParams.put("BrowserVersion", params.getBrowserVersion());

        requestParams.put("ImagesField", params.getImagesField());
        requestParams.put("Content", params.getContent());
        requestParams.put("Src", params.getVideoUrl());

        requestParams.put("Width", params.getWidth());
        requestParams.put("Height", params.getHeight());

        requestParams.put("Second", params.getSecond());

        if (params.getPoint() != null) {
            requestParams.put("Point", params.getPoint());
        }
        if (params.getAddress() != null) {
            requestParams.put("Address", params.getAddress());
        }
        HttpManager.post(context, getTalkV2AbsoluteUrl("/api/info/PublishVideo"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());

    }

    /**
     * 删除动态消息
     * 
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void deleteMsg(Context context, DelMsgRequest params, AsyncHttpResponseHandler responseHandler) {
        // getIsDelByModerators chooses both the verb and the endpoint. A moderator removal is a
        // POST to Moderator/DeleteInfo. An owner removal is a GET to User/DelMyInfo that carries
        // only InfoID. Both send the current token.
        RequestParams requestParams = new RequestParams();
        requestParams.put("InfoID", params.getInfoId());
        // SiteID, and a reason when one is set, are added only in the moderator branch. A request
        // with a null reason sends InfoID and SiteID alone.
        if (params.getIsDelByModerators()) {
            requestParams.put("SiteID", params.getSiteId());
            if (params.getDelReason() != null) {
                requestParams.put("reason", params.getDelReason());
            }
            HttpManager.post(context, getTalkV2AbsoluteUrl("/api/Moderator/DeleteInfo"), requestParams, responseHandler,
                    MyApplication.getInstance().getAccessToken());
        } else {
            HttpManager.get(context, getTalkV2AbsoluteUrl("/api/User/DelMyInfo"), requestParams, responseHandler,
                    MyApplication.getInstance().getAccessToken());
        }
    }

    /**
     * 获取推荐列表
     * 
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getRecommendList(Context context, RecommendRequst params,
            AsyncHttpResponseHandler responseHandler) {
        // Paged recommendation list on the older talk host. It is sent anonymously, with no token
        // and no boolean flag.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        HttpManager.get(context, getTalkAbsoluteUrl("/API/AHome/GetInfoRecommendList"), requestParams, responseHandler);
    }

    /**
     * 获取滚动信息
     * 
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getSlideInfoList(Context context, SlideInfoRequst params,
            AsyncHttpResponseHandler responseHandler) {
        // Needs only the site id. It is sent anonymously to the talk host.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        HttpManager.get(context, getTalkAbsoluteUrl("/api/AHome/GetRecommendInfor"), requestParams, responseHandler);

    }

    /**
     * 话题-》论坛详情
     * 
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getTagDetailInfo(Context context, TagRequestBase params,
            AsyncHttpResponseHandler responseHandler) {
        // Looks a tag up by its key. getTagDetailInfoById takes the same request type but hits a
        // different endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteId()));
        requestParams.put("tagkey", params.getTagKey());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/getdetail"), requestParams, responseHandler);
    }

    public static void getTagDetailInfoById(Context context, TagRequestBase params,
            AsyncHttpResponseHandler responseHandler) {
        // The value from getTagKey() is sent under the parameter name tagId to the by-id endpoint.
        // Callers must therefore put the id into that field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteId()));
        requestParams.put("tagId", params.getTagKey());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/getdetailbyid"), requestParams, responseHandler);
    }

    /**
     * 找论坛
     * 
     * @param context
     * @param siteId
     * @param responseHandler
     */
    /**
     * 检查当前版本是否需要强制更新
     */
    public static void checkAppForceUpdate(Context context, CheckAppForceUpdateRequest params,
                                           AsyncHttpResponseHandler responseHandler) {
        // Passes five client-identifying values exactly as the request object holds them. The
        // handler receives the server's decision about forcing an update.
        RequestParams requestParams = new RequestParams();
        requestParams.put("Version", params.getVersion());
        requestParams.put("DeviceId", params.getDeviceId());
        requestParams.put("ChannelId", params.getChannelId());
        requestParams.put("SystemId", params.getSystemId());
        requestParams.put("Uuid", params.getUuid());
        HttpManager.get(context, getTalkAbsoluteUrl("/API/AApp/CheckForceUpdate"), requestParams, responseHandler);
    }

    /**
     * Overload taking a bare site id, which queries GetAllRecTags. The overload below that takes
     * an InfoListRequest queries getforumlist instead, so Java picks between them by the second
     * argument's type.
     */
    public static void getForumList(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(siteId));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/GetAllRecTags"), requestParams, responseHandler);
    }

    /**
     * @return void
     * @Title: getNewUnreadInfo
     * @Description: 获得当前登录用户最新一条私信
     */
    public static void getNewUnreadInfo(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
        // Passes SiteID as an int rather than converting it with String.valueOf, unlike most
        // methods here. The token identifies whose unread message is fetched.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", siteId);
        HttpManager.get(context, getTalkAbsoluteUrl("/API/AMessage/GetNewUnreadReadInfo"), requestParams,
                responseHandler, MyApplication.getInstance().getAccessToken());
    }

    /**
     * @return void
     * @Title: getConfig
     * @Description: 获得配置信息
     */
    static public void getConfig(AsyncHttpResponseHandler responseHandler) {
        // Takes no Context, so it uses the HttpManager overload without one. It sends an empty
        // parameter set to fetch an XML file from the DNS host.
        HttpManager.get(getTalkDnsAbsoluteUrl("/Config/zenneto_configure.xml"), new RequestParams(), responseHandler);
    }

    /**
     * 批量信息浏览量+1
     * 
     * @param context
     * @param infoIds
     * @param responseHandler
     */
    public static void addBrowseCount(Context context, String infoIds, AsyncHttpResponseHandler responseHandler) {
        // All ids travel in a single infoIDS value. The caller builds the batched string, and this
        // method passes it through untouched.
        RequestParams requestParams = new RequestParams();
        requestParams.put("infoIDS", infoIds);
        HttpManager.get(context, getTalkAbsoluteUrl("/API/ATalk/ViewCounter"), requestParams, responseHandler);
    }

    /**
     * @return void
     * @Title: getFavoritesList
     * @Description: 获得收藏列表
     */

    public static void getFavoritesList(Context context, PageInfo params, AsyncHttpResponseHandler responseHandler) {
        // Sends only paging values. The server can tell whose favourites to return only from the
        // token sent with the request.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/user/GetFavorites"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 话题列表
     * 
     * @param context
     * @param responseHandler
     * @see /api/tag/GetSubscribeList
     */
    public static void getFavoritesTopicList(Context context, TopicListRequest params,
                                             AsyncHttpResponseHandler responseHandler) {
        // Paged list of the user's subscribed tags on the V2 host. Like the favourites list, it
        // depends on the token for identity.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/GetSubscribeList"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 话题列表
     * 
     * @param context
     * @param responseHandler
     */
    public static void getHotTopicList(Context context, TopicListRequest params,
                                       AsyncHttpResponseHandler responseHandler) {
        // Unlike the topic methods around it, this uses the inherited getApiAbsoluteUrl rather
        // than a talk prefix. Moving it to another host means changing that helper call.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        HttpManager.get(context, getApiAbsoluteUrl("/topic/getRecommendList"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    public static void getMentionList(Context context, PageInfo params, AsyncHttpResponseHandler responseHandler) {
        // Paged list of posts that mention the current user. The user comes from the token, since
        // no user id is sent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));

        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/user/GetCallMe"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * @return void
     * @Title: getCallMeInfoCount
     * @Description: 获得未查看的提及我的动态数量
     */
    public static void getCallMeInfoCount(Context context, AsyncHttpResponseHandler responseHandler) {
        // Sends an empty parameter set with the token to read the count. clearCallMeInfoCount
        // below is its counterpart, which resets the count.
        RequestParams requestParams = new RequestParams();
        HttpManager.get(context, getTalkAbsoluteUrl("/API/ATalk/GetNewCallMeInfoCountByUserID"), requestParams,
                responseHandler, MyApplication.getInstance().getAccessToken());
    }

    /**
     * @return void
     * @Title: clearCallMeInfoCount
     * @Description: 清除查看提及我的动态数量
     */
    public static void clearCallMeInfoCount(Context context, AsyncHttpResponseHandler responseHandler) {
        // POST with an empty body. The token alone decides whose mention count is cleared.
        RequestParams requestParams = new RequestParams();
        HttpManager.post(context, getTalkAbsoluteUrl("/API/ATalk/ClearNewCallMeInfoCount"), requestParams,
                responseHandler, MyApplication.getInstance().getAccessToken());
    }

    /**
     * @return void
     * @Title: essenceInfo
     * @Description: 精华贴操作
     */
    public static void essenceInfo(Context context, EssenceRequest params, AsyncHttpResponseHandler responseHandler) {
        // isEssence is boxed as a Boolean from getIsAddEssence, so one endpoint both sets and
        // unsets the flag. Example: false asks SetEssence to remove the mark.
        RequestParams requestParams = new RequestParams();
        requestParams.put("InfoID", params.getInfoId());
        requestParams.put("SiteID", params.getSiteId());
        requestParams.put("isEssence", Boolean.valueOf(params.getIsAddEssence()));
        HttpManager.post(context, getTalkV2AbsoluteUrl("/api/Moderator/SetEssence"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 设置-》设为精华
     * 
     * @return void
     * @Title: setBeEssence
     */

    public static void setBeEssence(Context context, EssenceRequest params, AsyncHttpResponseHandler responseHandler) {
        // Sends the same three parameters as essenceInfo but to SetBeEssence. The two methods are
        // independent, so editing one leaves the other unchanged.
        RequestParams requestParams = new RequestParams();
        requestParams.put("InfoID", params.getInfoId());
        requestParams.put("SiteID", params.getSiteId());
        requestParams.put("isEssence", Boolean.valueOf(params.getIsAddEssence()));
        HttpManager.post(context, getTalkV2AbsoluteUrl("/api/Moderator/SetBeEssence"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取爱情完整信息
     * 
     * @param context
     * @param infoId
     * @param responseHandler
     */
    public static void getLoveCompleteInfo(Context context, String infoId, AsyncHttpResponseHandler responseHandler) {
        // Uses the love host and a lowercase "id" parameter. It is sent anonymously.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", infoId);
        HttpManager.get(context, getLoveAbsoluteUrl("/api/Love/GetLove"), requestParams, responseHandler);
    }

    /**
     * @return void
     * @Title: getPluginConfigs
     * @Description: 获取插件配置列表
     */

    public static void getPluginConfigs(Context context, PluginConfigRequest params,
                                        AsyncHttpResponseHandler responseHandler) {
        // Device type, site id and version number are put in unconverted. The request is sent
        // anonymously to the talk host.
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceType", params.getDeviceType());
        requestParams.put("SiteID", params.getSiteId());
        requestParams.put("versionNumber", params.getVersionNumber());
        HttpManager.get(context, getTalkAbsoluteUrl("/API/APluginConfig/GetAll"), requestParams, responseHandler);
    }

    /**
     * @return void
     * @Title: getCustomDns
     * @Description: 获得域名列表信息
     */
    public static void getCustomDns(AsyncHttpResponseHandler responseHandler) {
        // Same form as getConfig, with no Context, empty parameters and the DNS host, but it
        // requests a different XML file.
        HttpManager.get(getTalkDnsAbsoluteUrl("/Config/custom_dns_android.xml"), new RequestParams(),
                responseHandler);
    }

    /**
     * 获取征友中信息列表
     * 
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getLoveList(Context context, LoveListRequest params, AsyncHttpResponseHandler responseHandler) {
        // Paged love list on the love host, with sex and ordering converted to strings. It is sent
        // anonymously.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("orderBy", String.valueOf(params.getOrderBy()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        requestParams.put("sex", String.valueOf(params.getSex()));
        HttpManager.get(context, getLoveAbsoluteUrl("/api/love/getlist"), requestParams, responseHandler);
    }

    public static void getForumSubscribeList(Context context, int siteID, AsyncHttpResponseHandler responseHandler) {
        // The token is read into a local and passed even when it is null. The local named params
        // holds the RequestParams, not a request object.
        RequestParams params = new RequestParams();
        params.put("SiteID", String.valueOf(siteID));
        String accessToken = MyApplication.getInstance().getAccessToken();
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/GetSystemTags"), params, responseHandler, accessToken);
    }

    /**
     * 搜索栏根据搜索关键字，获取相关的tags
     * 
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getSearchRelatedTags(Context context, SearchTopicRequest params,
                                            AsyncHttpResponseHandler responseHandler) {
        // Sends the keyword with the site id to fetch matching tags. No token is attached.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteId()));
        requestParams.put("keyword", params.getKeyword());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/GetRelatedTags"), requestParams, responseHandler);
    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @Title: getTopList
     * @Description: 获取顶部滚动列表信息
     */
    public static void getTopList(Context context, TagRequestBase params, AsyncHttpResponseHandler responseHandler) {
        // SiteID goes in as the raw value from getSiteId, while tagkey selects the tag whose top
        // list is returned.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteId());
        requestParams.put("tagkey", params.getTagKey());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getReclist"), requestParams, responseHandler);
    }

    /**
     * 获取热门信息推荐数据
     * 
     * @param context
     * @param params
     * @param responseHandler
     * @see {@link api/info/gethotlistv2}
     */
    public static void getHotInfo(Context context, HotInfoRequest params, AsyncHttpResponseHandler responseHandler) {
        // Differs from getDetailHotInfo only by the gethotlistv2 path and the extra ReadIds value,
        // which is taken from the request object as given.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("count", String.valueOf(params.getCount()));
        requestParams.put("ReadIds", params.getReadIds());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/gethotlistv2"), requestParams, responseHandler, true);
    }

    /**
     * 获取热门信息推荐数据（看详情页）
     *
     * @param context
     * @param params
     * @param responseHandler
     * @see {@link api/info/gethotlist}
     */
    public static void getDetailHotInfo(Context context, HotInfoRequest params, AsyncHttpResponseHandler responseHandler) {
        // Same site id and count as getHotInfo, but with no ReadIds. It queries the older
        // gethotlist endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("count", String.valueOf(params.getCount()));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/gethotlist"), requestParams, responseHandler, true);
    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getPhotos
     */
    public static void getPhotos(Context context, PhotosRequest params, AsyncHttpResponseHandler responseHandler) {
        // UserID and paging values are put in unconverted. The request is sent through the boolean
        // overload.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserID", params.getUserID());
        requestParams.put("pageIndex", params.getPageIndex());
        requestParams.put("pageSize", params.getPageSize());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/User/getphotos"), requestParams, responseHandler, true);
    }

    /**
     * 获取微聊推荐标签
     *
     * @param context
     * @param siteId
     * @param responseHandler
     */
    public static void getRecommendTags(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
        // Uses the token-taking overload with an explicit null instead of the shorter anonymous
        // overload. getSearchForumInfoTags and getVideoList do the same.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", siteId);
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/GetRecTags"), requestParams, responseHandler,
                null);
    }

    /**
     * 根据tagkey获取搜索推荐的tags
     *
     * @param context
     * @param tagKey
     * @param responseHandler
     */
    public static void getSearchForumInfoTags(Context context, String tagKey, AsyncHttpResponseHandler responseHandler) {
        // Only the tag key is sent. The token argument is passed as null.
        RequestParams requestParams = new RequestParams();
        requestParams.put("tagkey", tagKey);
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/tag/GetSearchRecTags"), requestParams,
                responseHandler, null);

    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getVideoList
     * @Description: 获取视频
     */
    public static void getVideoList(Context context, VideoListRequest params, AsyncHttpResponseHandler responseHandler) {
        // Time bounds and count come from the request object unchanged. They select the window of
        // videos the server returns.
        RequestParams requestParams = new RequestParams();
        requestParams.put("siteId", params.getSiteId());
        requestParams.put("minTime", params.getMinTime());
        requestParams.put("maxTime", params.getMaxTime());
        requestParams.put("count", params.getCount());

        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/GetVideoList"), requestParams, responseHandler, null);
    }

    /**
     * 话题-》论坛获取推荐视频列表
     *
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getTopicRecommendVideoList(Context context, TagRequestBase params,
                                                  AsyncHttpResponseHandler responseHandler) {
        // Same site id and tagkey pair as getTagDetailInfo, but it asks for recommended videos of
        // that tag.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteId()));
        requestParams.put("tagkey", params.getTagKey());
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/GetRecVideoList"), requestParams, responseHandler);
    }

    /**
     * 获取视频的播放量
     *
     * @param context
     * @param videoUrl
     * @param responseHandler
     */
    public static void getVideoPlayCount(Context context, String videoUrl, AsyncHttpResponseHandler responseHandler) {
        // Looks the count up by the video's URL under Path, not by post id. The URL must match the
        // one used when counting plays.
        RequestParams requestParams = new RequestParams();
        requestParams.put("Path", videoUrl);
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/Counter/GetVideoPlayCount"), requestParams,
                responseHandler);
    }

    /**
     * 视频播放量加一
     *
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void addVideoPlayCount(Context context, VideoPlayCountRequest params,
                                         AsyncHttpResponseHandler responseHandler) {
        // Reports plays with Path, PlayCount, InfoUser (taken from getUserId) and InfoID. It is an
        // anonymous GET to the V2 counter.
        RequestParams requestParams = new RequestParams();
        requestParams.put("Path", params.getVideoUrl());
        requestParams.put("PlayCount", params.getPlayCount());
        requestParams.put("InfoUser", params.getUserId());
        requestParams.put("InfoID", params.getInfoId());

        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/Counter/VideoPlayCounter"), requestParams,
                responseHandler);
    }

    /**
     * 热推列表
     *
     * @param context
     * @param params
     * @param responseHandler
     * @see /api/info/getpushmsg
     */
    public static void getGetHotPushList(Context context, HotPushRequest params,
                                         AsyncHttpResponseHandler responseHandler) {
        // Paged hot-push list on the V2 host, with all three values converted to strings.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getpushmsg"), requestParams, responseHandler);
    }

    /**
     * @param context
     * @param siteId
     * @param responseHandler
     * @return void
     * @Title: getStickVideoList
     * @Description: 获得置顶视频列表
     */
    public static void getStickVideoList(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
        // Only the site id is needed. It is put in as an int and sent anonymously.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", siteId);
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/GetStickVideoList"), requestParams, responseHandler);
    }

    /**
     * 获取信息感兴趣的列表
     *
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getInterestList(Context context, InterestListRequest params,
                                       AsyncHttpResponseHandler responseHandler) {
        // The token is read once, before branching, and that single value decides both which
        // parameters are sent and which overload is used. Tags are added only when non-null.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteId());
        requestParams.put("InfoID", params.getInfoId());
        requestParams.put("infoType", params.getInfoType());
        requestParams.put("deviceId", params.getDeviceId());
        requestParams.put("count", params.getCount());
        String accessToken = MyApplication.getInstance().getAccessToken();
        if (params.getTags() != null) {
            requestParams.put("tags", params.getTags());
        }

        // Example: with no token, the request goes anonymously with no UserID. With a token,
        // UserID is added and the token is attached. Both branches POST to GetRecommendInfos.
        if (accessToken == null) {
            HttpManager.post(context, getTalkV2AbsoluteUrl("/api/info/GetRecommendInfos"), requestParams,
                    responseHandler);
        } else {
            requestParams.put("UserID", params.getUserId());
            HttpManager.post(context, getTalkV2AbsoluteUrl("/api/info/GetRecommendInfos"), requestParams,
                    responseHandler, accessToken);
        }
    }

    /**
     * 去除动态的标签
     *
     * @param context
     * @param params
     * @param responseHandler
     * @see /api/Moderator/removeTag
     */
    public static void removeTags(Context context, RemoveTagsRequest params,
                                  AsyncHttpResponseHandler responseHandler) {
        // Moderator action sending site, post and tags, with the token attached. Tags are put
        // without a null check.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteId());
        requestParams.put("InfoID", params.getInfoId());
        requestParams.put("tags", params.getTags());
        HttpManager.post(context, getTalkV2AbsoluteUrl("/api/Moderator/removeTag"), requestParams, responseHandler,
                MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取发布受限状态
     *
     * @param context
     * @param tagKey
     * @param siteId
     * @param responseHandler
     * @see /api/user/GetPublishLimitState
     */

    public static void getPublishLimitState(Context context, String tagKey, int siteId,
                                            AsyncHttpResponseHandler responseHandler) {
        // Combines the tag key and site id with the token so the server can judge whether this
        // user may post in that tag.
        RequestParams requestParams = new RequestParams();
        requestParams.put("tagkey", tagKey);
        requestParams.put("SiteID", siteId);
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/user/GetPublishLimitState"), requestParams,
                responseHandler, MyApplication.getInstance().getAccessToken());
    }

    /**
     * 获取热门信息推荐数据（精华）
     *
     * @param context
     * @param params
     * @param responseHandler
     * @see {@link /api/info/GetGoodHotList}
     */
    public static void getGoodHotInfo(Context context, HotInfoRequest params,
                                      AsyncHttpResponseHandler responseHandler) {
        // Takes the same site id and count as getDetailHotInfo but queries GetGoodHotList through
        // the boolean overload.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", String.valueOf(params.getSiteID()));
        requestParams.put("count", String.valueOf(params.getCount()));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/GetGoodHotList"), requestParams, responseHandler,
                true);
    }

    /**
     * @param context
     * @param infoId
     * @param responseHandler
     * @return void
     * @Title: checkInfoStatusWhenDel
     * @Description: 检测动态状态
     * @see {@link /api/user/GetInfoStatus}
     */
    public static void checkInfoStatusWhenDel(Context context, String infoId,
                                              AsyncHttpResponseHandler responseHandler) {
        // Sends only the post id to GetInfoStatus through the boolean overload.
        RequestParams requestParams = new RequestParams();
        requestParams.put("InfoID", infoId);
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/user/GetInfoStatus"), requestParams, responseHandler,
                true);

    }

    /**
     * 每次进入发现页 检查是否有新的话题帖子
     */
    public static void getFindTabTipStatus(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
        // Uses the inherited getApiAbsoluteUrl host rather than a talk prefix. Only the site id is
        // sent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", siteId);
        HttpManager.get(context, getApiAbsoluteUrl("/explore/hasNewData"), requestParams, responseHandler, true);
    }


    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getNearInfoList
     * @Description: 获取附近
     * @see {@link /api/info/getnearbylist}
     */
    public static void getNearInfoList(Context context, InfoListRequest params,
                                       AsyncHttpResponseHandler responseHandler) {
        // Follows getInfoList's rules for Point and Distance: Point only when non-null and
        // Distance only when above zero. No site id or keyword is sent, so results are scoped by
        // location and paging.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));

        if (params.getPoint() != null) {
            requestParams.put("Point", params.getPoint());
        }
        if (params.getDistance() > 0) {
            requestParams.put("Distance", params.getDistance());
        }
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getnearbylist"), requestParams, responseHandler,
                true);
    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getSquareList
     * @Description: 获得广场列表
     * @see {@link /api/info/getsquarelist}
     */
    public static void getSquareList(Context context, InfoListRequest params,
                                     AsyncHttpResponseHandler responseHandler) {
        // SiteID is put in as the raw value, and insRec is included only when above zero. A value
        // of 0 therefore omits it.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteID());

        if (params.getInsRec() > 0) {
            requestParams.put("insRec", params.getInsRec());
        }
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));


        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getsquarelist"), requestParams, responseHandler,
                true);
    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getTopicList
     * @Description: 获得话题列表
     * @see {@link /api/info/gettopiclist}
     */

    public static void getTopicList(Context context, InfoListRequest params,
                                    AsyncHttpResponseHandler responseHandler) {
        // Sends the type under the lowercase key "infotype", where getInfoList uses "infoType".
        // islocal is added only when above zero.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteID());
        requestParams.put("tagkey", params.getTagKey());
        requestParams.put("isEssence", String.valueOf(params.getIsEssence()));
        requestParams.put("infotype", String.valueOf(params.getInfoType()));
        requestParams.put("orderBy", String.valueOf(params.getOrderBy()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        if (params.getIslocal() > 0) {
            requestParams.put("islocal", params.getIslocal());
        }

        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/gettopiclist"), requestParams, responseHandler,
                true);
    }

    /**
     * 论坛列表
     *
     * @see {@link /api/info/getforumlist}
     * @param context
     * @param params
     * @param responseHandler
     */
    public static void getForumList(Context context, InfoListRequest params,
                                    AsyncHttpResponseHandler responseHandler) {
        // Same fields as getTopicList except that no info type is sent. It targets getforumlist
        // through the boolean overload.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteID());
        requestParams.put("tagkey", params.getTagKey());

        requestParams.put("isEssence", String.valueOf(params.getIsEssence()));

        requestParams.put("orderBy", String.valueOf(params.getOrderBy()));
        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        if (params.getIslocal() > 0) {
            requestParams.put("islocal", params.getIslocal());
        }

        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getforumlist"), requestParams, responseHandler,
                true);
    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getSearchList
     * @Description: 搜索列表
     * @see /api/info/search
     */
    public static void getSearchList(Context context, InfoListRequest params,
                                     AsyncHttpResponseHandler responseHandler) {
        // tagkey is optional and is left out when null, so the search can span all tags. The
        // keyword is always put.
        RequestParams requestParams = new RequestParams();
        requestParams.put("SiteID", params.getSiteID());

        if (params.getTagKey() != null) {
            requestParams.put("tagkey", params.getTagKey());
        }
        requestParams.put("keyword", params.getKeyword());

        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));

        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/search"), requestParams, responseHandler, true);
    }

    /**
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getUserHomeList
     * @Description: 获得用户个人主页列表
     * @see /api/info/getuserhomelist
     */
    public static void getUserHomeList(Context context, InfoListRequest params,
                                       AsyncHttpResponseHandler responseHandler) {

        // Sends the user id as a string with paging to fetch that user's home list.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserID", String.valueOf(params.getUserId()));

        requestParams.put("pageIndex", String.valueOf(params.getPageIndex()));
        requestParams.put("pageSize", String.valueOf(params.getPageSize()));
        HttpManager.get(context, getTalkV2AbsoluteUrl("/api/info/getuserhomelist"), requestParams, responseHandler,
                true);
    }

    /**
     *
     * @param responseHandler
     * @return void
     * @Title: getIPLocationInfo
     * @Description: 根据IP获取位置信息
     */
    public static void getIPLocationInfo(AsyncHttpResponseHandler responseHandler) {
        // Uses a fixed absolute URL on a public IP-geolocation service, not a configured prefix,
        // so changes to getHttpConfig() do not affect it. The query string already carries the key
        // parameter.
        String url = "https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY";
        HttpManager.get(url, new RequestParams(), responseHandler);
    }

    /**
     *
     * @param context
     * @param params
     * @param responseHandler
     * @return void
     * @Title: getMyActiveModuleState
     * @Description: 获取首页用户定制模块
     * @see /system/user/moudle/query
     */
    public static void getMyActiveModuleState(Context context, MyActiveModuleStateRequest params, AsyncHttpResponseHandler responseHandler) {
        // POSTs through the inherited getApiAbsoluteUrl host with the boolean overload. Version,
        // site id and app type are converted to strings before sending.
        RequestParams requestParams = new RequestParams();
        requestParams.put("version", String.valueOf(params.getVersion()));

        requestParams.put("siteId", String.valueOf(params.getSiteId()));
        requestParams.put("appType", String.valueOf(params.getAppType()));
        HttpManager.post(context,getApiAbsoluteUrl("/system/user/moudle/query"), requestParams, responseHandler, true);
    }

}
