/*
 * Exposes the talk and forum endpoints of ITalkAPI as calls with no return value, one public
 * method per endpoint, each handing its parsed response only to the OnSuccessfulListener it is
 * given. Every method follows the same order: build a BaseSubscriber bound to this service, attach
 * the listener and the caller's extra values, then pass requestObject the ITalkAPI type, this
 * service and a Func2 whose call reads the captured arguments and returns the RetrofitParams
 * produced by the matching ITalkAPI method. Each @ApiCheckAnnotation carries per-call settings
 * such as isTokenValid or a cacheKey with a lifetime, and every method whose annotation names a
 * cacheKey also takes a CallStatus and forwards it as the last API argument. The class declares no
 * fields, so all per-request state lives in the subscriber and the captured arguments.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ITalkAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.ad.GetAdRequestParams;
import com.zenneto.netdata.beans.ad.GetAdvertiseResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.friend.DynamicListResponse;
import com.zenneto.netdata.beans.talk.DynamicListRequestParams;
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
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.talk.DelMsgRequest;
import com.zenneto.netdata.request.talk.EssenceRequest;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.netdata.request.talk.HotPushRequest;
import com.zenneto.netdata.request.talk.InfoListRequest;
import com.zenneto.netdata.request.talk.InfoRequest;
import com.zenneto.netdata.request.talk.InterestListRequest;
import com.zenneto.netdata.request.talk.LoveListRequest;
import com.zenneto.netdata.request.talk.NearbyInfoRequest;
import com.zenneto.netdata.request.talk.PersonalInfoListRequest;
import com.zenneto.netdata.request.talk.RecommendIdRequest;
import com.zenneto.netdata.request.talk.RecommendListRequest;
import com.zenneto.netdata.request.talk.RecommendRequestBase;
import com.zenneto.netdata.request.talk.RecommendRequst;
import com.zenneto.netdata.request.talk.RemoveTagsRequest;
import com.zenneto.netdata.request.talk.SendForumPayPostRequest;
import com.zenneto.netdata.request.talk.SlideInfoRequest;
import com.zenneto.netdata.request.talk.SquareInfoListRequest;
import com.zenneto.netdata.request.talk.TopicListRequest;
import com.zenneto.netdata.request.talk.VideoInfoRequest;
import com.zenneto.netdata.request.talk.VideoListRequest;
import com.zenneto.netdata.request.talk.VideoPlayCountRequest;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * APIUrlInterfaceClass ties this service to UrlsProvider, and requestObject comes from
 * BaseOkrxService; every method below calls it exactly once. No method returns data, so results
 * reach callers only through the listeners they pass in.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class TalkService extends BaseOkrxService {

    /**
     * 获取本地滑动标题图信息(默认缓存1000天)
     */
    @ApiCheckAnnotation(cacheKey = "local_slide_info", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestLocalSlideInfo(final SlideInfoRequest request, final CallStatus callStatus, OnSuccessfulListener<RecommendInfoResponse> listener, Object... extra) {
        // A fresh subscriber is made on each call and tied to this service. The listener and the
        // extra array are set on it before requestObject runs, so both are in place before the
        // request is issued. When the caller passes no extra values, Java supplies an empty array,
        // and that empty array is what setExtra receives.
        BaseSubscriber<RecommendInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        // The anonymous Func2 receives the ITalkAPI instance and a HashMap. Its own parameter
        // named extra hides the method's varargs of the same name, so inside call that name means
        // the map, and no call body in this class reads the map.
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // getSiteID is read when call runs, not when requestLocalSlideInfo is entered,
                // because the anonymous class captures the request reference. A null request
                // therefore fails inside call, and fields changed on the request before call runs
                // are the ones sent. The CallStatus is forwarded unchanged in last position.
                return iTalkAPI.requestLocalSlideInfo(request.getSiteID(), callStatus);
            }
        });
    }

    /**
     * 本地更多标题信息加载
     */
    @ApiCheckAnnotation
    public void requestLocalMoreInfo(final RecommendRequst request, OnSuccessfulListener<RecommendListResponse> listener, Object... extra) {
        // Unlike requestLocalSlideInfo, this annotation carries no cache settings and the method
        // takes no CallStatus, so the endpoint receives only site and paging values.
        BaseSubscriber<RecommendListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Page index and page size pass straight through with no defaults or bounds
                // applied here, so a zero or negative value reaches ITalkAPI exactly as the
                // RecommendRequst holds it.
                return iTalkAPI.requestLocalMoreInfo(request.getSiteID(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * The cache key local_recommend_info is a fixed string with a 1000-day lifetime. Requests that
     * differ in site, device, pull type or ad flag all declare this same key string.
     */
    @ApiCheckAnnotation(cacheKey = "local_recommend_info", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestLocalRecommendInfo(final RecommendListRequest request, final CallStatus callStatus, OnSuccessfulListener<RecommendNewListResponse> listener, Object... extra) {
        BaseSubscriber<RecommendNewListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI talkAPI, HashMap<String, Object> extra) {
                // The arguments go out in the order siteId, deviceId, pullType, needAd, then
                // callStatus. Changing this order without changing the ITalkAPI signature would
                // put values into the wrong parameters, because several may share a type.
                return talkAPI.requestLocalRecommendInfo(request.getSiteId(), request.getDeviceId(), request.getPullType(), request.getNeedAd(), callStatus);
            }
        });
    }

    /**
     * The annotation has no cache settings, so this check carries none of the local_recommend_info
     * settings that requestLocalRecommendInfo declares.
     */
    @ApiCheckAnnotation
    public void requestCheckHasNewRecommend(final RecommendRequestBase request, OnSuccessfulListener<RecommendNewResponse> listener, Object... extra) {
        BaseSubscriber<RecommendNewResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI talkAPI, HashMap<String, Object> extra) {
                // Only siteId and deviceId are read from the RecommendRequestBase. These are the
                // same two values that requestLocalRecommendInfo sends first, so one request
                // object can drive both calls.
                return talkAPI.requestCheckHasNewRecommend(request.getSiteId(), request.getDeviceId());
            }
        });
    }

    /**
     * 上报本地推荐信息id
     */
    @ApiCheckAnnotation
    public void postLocalRecommendInfoIds(final RecommendIdRequest request, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        // The endpoint's reply is read as a plain BaseBean and handed to the listener. No
        // endpoint-specific payload type is involved.
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // getRecommendIds is forwarded in whatever form the request holds it. No joining,
                // filtering or de-duplication of ids happens in this class.
                return iTalkAPI.postLocalRecommendInfoIds(request.getSiteId(), request.getDeviceId(), request.getRecommendIds());
            }
        });
    }

    /**
     * 通过infoId获取帖子内容
     */
    @ApiCheckAnnotation
    public void requestMsgInfoById(final String infoId, OnSuccessfulListener<InfoResponse> listener, Object... extra) {
        // The subscriber is typed on InfoResponse, so the listener receives a single parsed post
        // rather than a list.
        BaseSubscriber<InfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The id is captured as a final String and passed unchecked, so a null or empty
                // infoId reaches ITalkAPI as given.
                return iTalkAPI.requestMsgInfoById(infoId);
            }
        });
    }

    /**
     * The cache key friend_dynamic has a 1000-day lifetime. The caller's CallStatus is what
     * distinguishes one invocation from another in the values passed down.
     */
    @ApiCheckAnnotation(cacheKey = "friend_dynamic", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestFriendDynamicList(final DynamicListRequestParams requestParams, final CallStatus callStatus, OnSuccessfulListener<DynamicListResponse> listener, Object... extra) {
        BaseSubscriber<DynamicListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Two page counters travel together, getFriendPageIndex then getPageIndex, both
                // before getPageSize. siteId comes after the paging values here, whereas most list
                // calls in this class put the site first.
                return iTalkAPI.requestFriendDynamicList(requestParams.getFriendPageIndex(), requestParams.getPageIndex(), requestParams.getPageSize(), requestParams.getSiteId(), callStatus);
            }
        });
    }

    /**
     * isTokenValid = true is set on this annotation. The InfoRequest supplies every value, and
     * none is read until call runs.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postCommonInfo(final InfoRequest request, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Twelve fields go out in fixed order: forumsCode, tags, infoStyle, siteID,
                // operatingSystem, browser, browserVersion, content, title, imagesField, point,
                // address. postGoodShopInfo uses the same order, and postCommunityCommonInfo adds
                // communityId at the end, so edits here should be mirrored in both.
                return iTalkAPI.postCommonInfo(request.getForumsCode(), request.getTags(), request.getInfoStyle(), request.getSiteID(), request.getOperatingSystem(), request.getBrowser(), request.getBrowserVersion(), request.getContent(), request.getTitle(), request.getImagesField(), request.getPoint(), request.getAddress());
            }
        });
    }

    /**
     * postGoodShopInfo shares the InfoRequest type, the token flag and the PostInfoResponse type
     * with postCommonInfo.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postGoodShopInfo(final InfoRequest request, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The argument list is identical to postCommonInfo's. The two methods differ only
                // in which ITalkAPI method builds the RetrofitParams.
                return iTalkAPI.postGoodShopInfo(request.getForumsCode(), request.getTags(), request.getInfoStyle(), request.getSiteID(), request.getOperatingSystem(), request.getBrowser(), request.getBrowserVersion(), request.getContent(), request.getTitle(), request.getImagesField(), request.getPoint(), request.getAddress());
            }
        });
    }

    /**
     * VideoInfoRequest supplies the video metadata. The subscriber type is the same
     * PostInfoResponse used by the text posting calls.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postVideoInfo(final VideoInfoRequest request, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Thirteen values go out: forumsCode, siteID, the three client fields, content,
                // imagesField, point, address, then videoUrl, width, height and second. Tags,
                // infoStyle and title are not sent, unlike postCommonInfo.
                return iTalkAPI.postVideoInfo(request.getForumsCode(), request.getSiteID(), request.getOperatingSystem(), request.getBrowser(), request.getBrowserVersion(), request.getContent(), request.getImagesField(), request.getPoint(), request.getAddress(), request.getVideoUrl(), request.getWidth(), request.getHeight(), request.getSecond());
            }
        });
    }

    /**
     * The reply is an IntegerResultResponse, the same type returned by
     * requestCheckInfoStatusWhenDel and by the essence calls.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void deleteMsgInfo(final DelMsgRequest request, OnSuccessfulListener<IntegerResultResponse> listener, Object... extra) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Only getInfoId is read from the DelMsgRequest. Any siteId or delReason set on
                // the same request is ignored here and used only by deleteMsgInfoByModerator.
                return iTalkAPI.deleteMsgInfo(request.getInfoId());
            }
        });
    }

    /**
     * This method shares DelMsgRequest and the token flag with deleteMsgInfo but calls a different
     * ITalkAPI method.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void deleteMsgInfoByModerator(final DelMsgRequest request, OnSuccessfulListener<IntegerResultResponse> listener, Object... extra) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The argument order is infoId, siteId, delReason. All three are read at call
                // time, so the reason must be set on the request before the call runs.
                return iTalkAPI.deleteMsgInfoByModerator(request.getInfoId(), request.getSiteId(), request.getDelReason());
            }
        });
    }

    /**
     * siteId is a primitive int, so there is no null case. Zero and negative values pass through
     * unchanged.
     */
    @ApiCheckAnnotation
    public void requestNewUnreadInfo(final int siteId, OnSuccessfulListener<NewUnreadInfoResponse> listener, Object... extra) {
        BaseSubscriber<NewUnreadInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The site id is the only input, and no user-specific value is passed from here.
                return iTalkAPI.requestNewUnreadInfo(siteId);
            }
        });
    }

    /**
     * The subscriber is typed on String rather than a response bean, so the listener receives
     * whatever String form the base service produces.
     */
    @ApiCheckAnnotation
    public void submitAddBrowse(final String infoIds, OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber<String> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // infoIds is one String. Reporting several ids requires the caller to combine them
                // into that single value before calling.
                return iTalkAPI.submitAddBrowse(infoIds);
            }
        });
    }

    /**
     * isTokenValid = true is set here. The PageInfo carries only paging, with no site or user
     * value.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestFavoritesInfo(final PageInfo pageInfo, OnSuccessfulListener<InfoListResponse> listener, Object... extra) {
        BaseSubscriber<InfoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Index and size are read from PageInfo when call runs and are forwarded with no
                // adjustment.
                return iTalkAPI.requestFavoritesInfo(pageInfo.getPageIndex(), pageInfo.getPageSize());
            }
        });
    }

    /**
     * requestFavoritesTopic and requestHotTopic take the same TopicListRequest and read the same
     * three fields.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestFavoritesTopic(final TopicListRequest request, OnSuccessfulListener<TopicFavouriteListResponse> listener, Object... extra) {
        BaseSubscriber<TopicFavouriteListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is siteID, pageIndex, pageSize. Only the endpoint and the response
                // type, TopicFavouriteListResponse, set this method apart from requestHotTopic.
                return iTalkAPI.requestFavoritesTopic(request.getSiteID(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * The annotation carries the same token flag as requestFavoritesTopic.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestHotTopic(final TopicListRequest request, OnSuccessfulListener<TopicListResponse> listener, Object... extra) {
        BaseSubscriber<TopicListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The arguments match requestFavoritesTopic exactly, and the reply is parsed as
                // TopicListResponse instead.
                return iTalkAPI.requestHotTopic(request.getSiteID(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * No request object is taken; only a listener and extra values are accepted.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestNewMentionMeCount(OnSuccessfulListener<NewMentionCountResponse> listener, Object... extra) {
        BaseSubscriber<NewMentionCountResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The ITalkAPI method takes no arguments, so nothing from the caller shapes this
                // request.
                return iTalkAPI.requestNewMentionMeCount();
            }
        });
    }

    /**
     * The reply is typed as String. Nothing in this class orders this call against
     * requestNewMentionMeCount, so a caller that must read the count before clearing it has to
     * issue the clear from the first listener.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postClearMentionMeCount(OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber<String> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Like the count request, the endpoint is called with no arguments.
                return iTalkAPI.postClearMentionMeCount();
            }
        });
    }

    /**
     * The parameter is named request but is a PageInfo, the same type requestFavoritesInfo takes.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestMentionMeInfoList(final PageInfo request, OnSuccessfulListener<InfoListResponse> listener, Object... extra) {
        BaseSubscriber<InfoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Only pageIndex and pageSize are sent. The result is the same InfoListResponse
                // type used by the favorites and user-home lists.
                return iTalkAPI.requestMentionMeInfoList(request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * The annotation is bare, with no token flag or cache settings.
     */
    @ApiCheckAnnotation
    public void requestLoveCompleteInfo(final String infoId, OnSuccessfulListener<LoveContentResponse> listener, Object... extra) {
        BaseSubscriber<LoveContentResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The captured infoId String is forwarded as is. A null id is passed through, not
                // rejected.
                return iTalkAPI.requestLoveCompleteInfo(infoId);
            }
        });
    }

    /**
     * isTokenValid = true is set. EssenceRequest is shared with postSetPreEssenceInfo.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postSetEssenceInfo(final EssenceRequest request, OnSuccessfulListener<IntegerResultResponse> listener, Object... extra) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Three values are sent: infoId, siteId and the getIsAddEssence value. No
                // isLockDelete is sent, unlike postSetPreEssenceInfo.
                return iTalkAPI.postSetEssenceInfo(request.getInfoId(), request.getSiteId(), request.getIsAddEssence());
            }
        });
    }

    /**
     * The method takes the same EssenceRequest and token flag as postSetEssenceInfo.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postSetPreEssenceInfo(final EssenceRequest request, OnSuccessfulListener<IntegerResultResponse> listener, Object... extra) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The first three arguments match postSetEssenceInfo, and isLockDelete is added as
                // a fourth. A request built for one method can therefore be reused for the other.
                return iTalkAPI.postSetPreEssenceInfo(request.getInfoId(), request.getSiteId(), request.getIsAddEssence(), request.isLockDelete());
            }
        });
    }

    /**
     * The subscriber is typed on LoveListResponse, and the annotation has no token flag.
     */
    @ApiCheckAnnotation
    public void requestForumLoveList(final LoveListRequest request, OnSuccessfulListener<LoveListResponse> listener, Object... extra) {
        BaseSubscriber<LoveListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Five fields go out in order: siteID, orderBy, sex, pageIndex, pageSize. The
                // values are forwarded with no defaults, so an unset orderBy or sex reaches
                // ITalkAPI as the request holds it.
                return iTalkAPI.requestForumLoveList(request.getSiteID(), request.getOrderBy(), request.getSex(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 获取用户主页帖子列表
     */
    @ApiCheckAnnotation
    public void requestUserHomeList(final PersonalInfoListRequest request, OnSuccessfulListener<InfoListResponse> listener, Object... extra) {
        // PersonalInfoListRequest supplies a user id and paging. The result type is
        // InfoListResponse, as in the favorites list.
        BaseSubscriber<InfoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // userId comes first, before paging, and no site id is sent for this list.
                return iTalkAPI.requestUserHomeList(request.getUserId(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * HotInfoRequest is shared with requestRecommendInfo and requestRecommendInfoList. All three
     * read siteID and count, and the last also reads readIds.
     */
    @ApiCheckAnnotation
    public void requestDetailHotInfo(final HotInfoRequest request, OnSuccessfulListener<HotInfoResponse> listener, Object... extra) {
        BaseSubscriber<HotInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // count is forwarded directly, so a count of zero asks the endpoint for zero
                // items.
                return iTalkAPI.requestDetailHotInfo(request.getSiteID(), request.getCount());
            }
        });
    }

    /**
     * The video URL itself is the key sent to the endpoint. The reply is an IntegerStatusResponse.
     */
    @ApiCheckAnnotation
    public void requestVideoPlayCount(final String videoUrl, OnSuccessfulListener<IntegerStatusResponse> listener, Object... extra) {
        BaseSubscriber<IntegerStatusResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // videoUrl is captured as a final String and forwarded unchecked.
                return iTalkAPI.requestVideoPlayCount(videoUrl);
            }
        });
    }

    /**
     * The reply is typed as String, like submitAddBrowse.
     */
    @ApiCheckAnnotation
    public void addVideoPlayCount(final VideoPlayCountRequest request, OnSuccessfulListener<String> listener, Object... extra) {
        BaseSubscriber<String> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Four values go out in order: videoUrl, playCount, userId, infoId. The play count
                // comes from the caller rather than being incremented here.
                return iTalkAPI.addVideoPlayCount(request.getVideoUrl(), request.getPlayCount(), request.getUserId(), request.getInfoId());
            }
        });
    }

    /**
     * The annotation has no cache or token settings.
     */
    @ApiCheckAnnotation
    public void requestHotPushList(final HotPushRequest request, OnSuccessfulListener<HotPushMsgResponse> listener, Object... extra) {
        BaseSubscriber<HotPushMsgResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is siteID, pageIndex, pageSize, the same shape as the topic lists.
                return iTalkAPI.requestHotPushList(request.getSiteID(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * InterestListRequest carries the largest read-only query in this class.
     */
    @ApiCheckAnnotation
    public void requestInterestVideoList(final InterestListRequest request, OnSuccessfulListener<InterestVideoListResponse> listener, Object... extra) {
        BaseSubscriber<InterestVideoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Seven values go out: siteId, infoId, infoType, deviceId, count, tags and userId.
                // Each is read when call runs, so all of them must be set on the request before
                // then.
                return iTalkAPI.requestInterestVideoList(request.getSiteId(), request.getInfoId(), request.getInfoType(), request.getDeviceId(), request.getCount(), request.getTags(), request.getUserId());
            }
        });
    }

    /**
     * isTokenValid = true is set. The reply is a plain BaseBean.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postRemoveInfoFromTag(final RemoveTagsRequest request, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is siteId, infoId, tags. tags is forwarded in the form
                // RemoveTagsRequest stores it, with no splitting here.
                return iTalkAPI.postRemoveInfoFromTag(request.getSiteId(), request.getInfoId(), request.getTags());
            }
        });
    }

    /**
     * siteId and tagKey are captured directly rather than read through a request object.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestPublishLimitState(final int siteId, final String tagKey, OnSuccessfulListener<PublishLimitResponse> listener, Object... extra) {
        BaseSubscriber<PublishLimitResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // tagKey is forwarded unchecked, so a null tagKey reaches ITalkAPI as null.
                return iTalkAPI.requestPublishLimitState(siteId, tagKey);
            }
        });
    }

    /**
     * The reply type matches deleteMsgInfo. This method does not trigger a delete; a caller that
     * checks first must start the delete from its listener.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestCheckInfoStatusWhenDel(final String infoId, OnSuccessfulListener<IntegerResultResponse> listener, Object... extra) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Only the infoId String is sent.
                return iTalkAPI.requestCheckInfoStatusWhenDel(infoId);
            }
        });
    }

    /**
     * The annotation is bare, and NearbyInfoRequest carries no site id.
     */
    @ApiCheckAnnotation
    public void requestNearbyInfoList(final NearbyInfoRequest request, OnSuccessfulListener<InfoListResponse> listener, Object... extra) {
        BaseSubscriber<InfoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is point, distance, pageIndex, pageSize. The location and distance are
                // forwarded in whatever form the request holds them.
                return iTalkAPI.requestNearbyInfoList(request.getPoint(), request.getDistance(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * TagRequestBase is shared with requestTopicVideoTopInfoList and both tag-detail calls, and
     * each of them reads siteId and tagKey.
     */
    @ApiCheckAnnotation
    public void requestTopInfoList(final TagRequestBase request, OnSuccessfulListener<TopListResponse> listener, Object... extra) {
        BaseSubscriber<TopListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Only siteId and tagKey are sent, with no paging, so the endpoint decides how
                // many entries come back.
                return iTalkAPI.requestTopInfoList(request.getSiteId(), request.getTagKey());
            }
        });
    }

    /**
     * The reply type is HotInfoResponse, the same as requestDetailHotInfo.
     */
    @ApiCheckAnnotation
    public void requestRecommendInfo(final HotInfoRequest request, OnSuccessfulListener<HotInfoResponse> listener, Object... extra) {
        BaseSubscriber<HotInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The arguments are identical to requestDetailHotInfo; only the ITalkAPI method
                // differs.
                return iTalkAPI.requestRecommendInfo(request.getSiteID(), request.getCount());
            }
        });
    }

    /**
     * This method shares HotInfoRequest and HotInfoResponse with the two calls above.
     */
    @ApiCheckAnnotation
    public void requestRecommendInfoList(final HotInfoRequest request, OnSuccessfulListener<HotInfoResponse> listener, Object... extra) {
        BaseSubscriber<HotInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // getReadIds is appended after siteID and count; it is the only field this call
                // adds over requestRecommendInfo.
                return iTalkAPI.requestRecommendInfoList(request.getSiteID(), request.getCount(), request.getReadIds());
            }
        });
    }

    /**
     * The annotation is bare, and InfoListRequest is also used by requestForumInfoList.
     */
    @ApiCheckAnnotation
    public void requestTopicInfoList(final InfoListRequest request, OnSuccessfulListener<InfoListResponse> listener, Object... extra) {
        BaseSubscriber<InfoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Eight values go out: siteID, tagKey, isEssence, infoType, orderBy, pageIndex,
                // pageSize, islocal. requestForumInfoList sends the same values minus infoType,
                // plus callStatus.
                return iTalkAPI.requestTopicInfoList(request.getSiteID(), request.getTagKey(), request.getIsEssence(), request.getInfoType(), request.getOrderBy(), request.getPageIndex(), request.getPageSize(), request.getIslocal());
            }
        });

    }

    /**
     * The subscriber is typed on VideoListResponse, shared with requestForumVideoTopInfoList.
     */
    @ApiCheckAnnotation
    public void requestTopicVideoTopInfoList(final TagRequestBase request, OnSuccessfulListener<VideoListResponse> listener, Object... extra) {
        BaseSubscriber<VideoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Only siteId and tagKey are sent, the same pair requestTopInfoList sends to a
                // different endpoint.
                return iTalkAPI.requestTopicVideoTopInfoList(request.getSiteId(), request.getTagKey());
            }
        });
    }

    /**
     * A bare int siteId is the only input, so there is no null case.
     */
    @ApiCheckAnnotation
    public void requestForumVideoTopInfoList(final int siteId, OnSuccessfulListener<VideoListResponse> listener, Object... extra) {
        BaseSubscriber<VideoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The site id is forwarded unchanged.
                return iTalkAPI.requestForumVideoTopInfoList(siteId);
            }
        });
    }

    /**
     * The cache key square_info_list has a 1000-day lifetime. requestSquareList declares the same
     * key string with different timing.
     */
    @ApiCheckAnnotation(cacheKey = "square_info_list", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestSquareInfoList(final SquareInfoListRequest request, final CallStatus callStatus, OnSuccessfulListener<SquareInfosResponse> listener, Object... extra) {
        BaseSubscriber<SquareInfosResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is siteId, insRec, pageIndex, pageSize, then callStatus, all read from
                // the request when call runs.
                return iTalkAPI.requestSquareInfoList(request.getSiteId(), request.getInsRec(), request.getPageIndex(), request.getPageSize(), callStatus);
            }
        });
    }

    /**
     * This method names the same cacheKey string as requestSquareInfoList but with a 10-minute
     * lifetime and cacheIntervalTime = 2. Its paging comes from a page number rather than a
     * request object. For example, requestSquareList(3, 7, 1, status, listener) ends up calling
     * ITalkAPI with siteId 7, insRec 1, page 3 and size 25.
     */
    @ApiCheckAnnotation(cacheKey = "square_info_list", cacheTime = 10L, cacheTimeUnit = TimeUnit.MINUTES, cacheIntervalTime = 2L)
    public void requestSquareList(final int pageNumber, final int siteId, final int insRec, final CallStatus callStatus, OnSuccessfulListener<SquareListResponse> listener, Object... extra) {
        BaseSubscriber<SquareListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        // The page size is fixed at 25, so callers control only the page number: page 2 and page 3
        // each ask for 25 items. The value is a final local so the anonymous Func2 can capture it.
        final int pageSize = 25;
        // The Func2 is stored in a local before use, which behaves the same as the inline form
        // used elsewhere.
        Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>> func = new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The API receives siteId, insRec, pageNumber, pageSize, an order different from
                // this method's own parameter order of pageNumber, siteId, insRec. Keep the
                // mapping when editing either signature.
                return iTalkAPI.requestSquareList(siteId, insRec, pageNumber, pageSize, callStatus);
            }
        };
        this.requestObject(ITalkAPI.class, this, subscriber, func);
    }

    /**
     * The cache key tag_detail has a 1000-day lifetime and is shared with
     * requestTagDetailInfoById.
     */
    @ApiCheckAnnotation(cacheKey = "tag_detail", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestTagDetailInfo(final TagRequestBase request, final CallStatus callStatus, OnSuccessfulListener<TagDetailResponse> listener, Object... extra) {
        BaseSubscriber<TagDetailResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is siteId, tagKey, callStatus.
                return iTalkAPI.requestTagDetailInfo(request.getSiteId(), request.getTagKey(), callStatus);
            }
        });
    }

    /**
     * The annotation is identical to requestTagDetailInfo's, including the tag_detail key.
     */
    @ApiCheckAnnotation(cacheKey = "tag_detail", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestTagDetailInfoById(final TagRequestBase request, final CallStatus callStatus, OnSuccessfulListener<TagDetailResponse> listener, Object... extra) {
        BaseSubscriber<TagDetailResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The value sent is getTagKey, exactly as in requestTagDetailInfo. The two methods
                // differ only in the ITalkAPI method invoked.
                return iTalkAPI.requestTagDetailInfoById(request.getSiteId(), request.getTagKey(), callStatus);
            }
        });
    }

    /**
     * The cache key forum_info_list has a 1000-day lifetime, and a CallStatus is taken for
     * forwarding.
     */
    @ApiCheckAnnotation(cacheKey = "forum_info_list", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestForumInfoList(final InfoListRequest request, final CallStatus callStatus, OnSuccessfulListener<ForumInfosResponse> listener, Object... extra) {
        BaseSubscriber<ForumInfosResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Eight values go out: siteID, tagKey, isEssence, orderBy, pageIndex, pageSize,
                // islocal, callStatus. There is no infoType, unlike requestTopicInfoList.
                return iTalkAPI.requestForumInfoList(request.getSiteID(), request.getTagKey(), request.getIsEssence(), request.getOrderBy(), request.getPageIndex(), request.getPageSize(), request.getIslocal(), callStatus);
            }
        });
    }

    /**
     * 获取论坛列表
     */
    @ApiCheckAnnotation
    public void requestForumList(final int siteId, OnSuccessfulListener<String> listener, Object... extra) {
        // The listener receives a String rather than a parsed bean.
        BaseSubscriber<String> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Only siteId is sent.
                return iTalkAPI.requestForumList(siteId);
            }
        });
    }

    /**
     * The cache key local_recommend_tags has a 1000-day lifetime. siteId is a primitive captured
     * directly.
     */
    @ApiCheckAnnotation(cacheKey = "local_recommend_tags", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestLocalRecommendTags(final int siteId, final CallStatus callStatus, OnSuccessfulListener<RecommendTagsResponse> listener, Object... extra) {
        BaseSubscriber<RecommendTagsResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iQueryRequestInterface, HashMap<String, Object> extra) {
                // The ITalkAPI parameter here carries a different name from the other call bodies
                // but has the same type and role.
                return iQueryRequestInterface.requestLocalRecommendTags(siteId, callStatus);
            }
        });
    }

    /**
     * The cache key forum_video_list has a 1000-day lifetime. requestForumLatestVideoList returns
     * the same response type without caching settings.
     */
    @ApiCheckAnnotation(cacheKey = "forum_video_list", cacheTime = 1000L, cacheTimeUnit = TimeUnit.DAYS)
    public void requestForumRecommendVideoList(final VideoListRequest request, final CallStatus callStatus, OnSuccessfulListener<ForumVideoListResponse> listener, Object... extra) {
        BaseSubscriber<ForumVideoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is siteId, minTime, maxTime, callStatus, so the caller bounds the list
                // through the request's two time values.
                return iTalkAPI.requestForumRecommendVideoList(request.getSiteId(), request.getMinTime(), request.getMaxTime(), callStatus);
            }
        });
    }

    /**
     * Only a site id is taken; the other argument is fixed in the call body.
     */
    @ApiCheckAnnotation
    public void requestForumLatestVideoList(final int siteId, OnSuccessfulListener<ForumVideoListResponse> listener, Object... extra) {
        BaseSubscriber<ForumVideoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The second argument is the literal 24L on every call. Callers cannot vary it,
                // and changing it means editing this line.
                return iTalkAPI.requestForumLatestVideoList(siteId, 24L);
            }
        });
    }

    /**
     * The subscriber is typed on BooleanResultResponse, and only siteId is sent.
     */
    @ApiCheckAnnotation
    public void requestLocalSlideHiddenState(final int siteId, OnSuccessfulListener<BooleanResultResponse> listener, Object... extra) {
        BaseSubscriber<BooleanResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The primitive siteId is forwarded unchanged.
                return iTalkAPI.requestLocalSlideHiddenState(siteId);
            }
        });
    }

    /**
     * The token flag matches postCommonInfo. The parameter here is named infoRequest.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postCommunityCommonInfo(final InfoRequest infoRequest, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The first twelve values repeat postCommonInfo's order exactly, and
                // getCommunityId is appended as the thirteenth.
                return iTalkAPI.postCommunityCommonInfo(infoRequest.getForumsCode(), infoRequest.getTags(), infoRequest.getInfoStyle(), infoRequest.getSiteID(), infoRequest.getOperatingSystem(), infoRequest.getBrowser(), infoRequest.getBrowserVersion(), infoRequest.getContent(), infoRequest.getTitle(), infoRequest.getImagesField(), infoRequest.getPoint(), infoRequest.getAddress(), infoRequest.getCommunityId());
            }
        });
    }

    /**
     * The token flag and request type match postVideoInfo.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postCommunityVideoInfo(final VideoInfoRequest request, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The first thirteen values repeat postVideoInfo's order, and getCommunityId is
                // appended as the fourteenth.
                return iTalkAPI.postCommunityVideoInfo(request.getForumsCode(), request.getSiteID(), request.getOperatingSystem(), request.getBrowser(), request.getBrowserVersion(), request.getContent(), request.getImagesField(), request.getPoint(), request.getAddress(), request.getVideoUrl(), request.getWidth(), request.getHeight(), request.getSecond(), request.getCommunityId());
            }
        });
    }

    /**
     * 获取广告信息
     *
     * @param listener 回调
     */
    @ApiCheckAnnotation
    public void requestAdvertising(final GetAdRequestParams reqParams, OnSuccessfulListener<GetAdvertiseResponse> listener, Object... extra) {
        // The annotation carries no token flag, so this call takes no user-specific settings from
        // it.
        BaseSubscriber<GetAdvertiseResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Three identifiers go out: siteId, utdId and androidId, read from
                // GetAdRequestParams when call runs.
                return iTalkAPI.requestAdvertising(reqParams.getSiteId(), reqParams.getUtdId(), reqParams.getAndroidId());
            }
        });
    }

    /**
     * SendForumPayPostRequest supplies just two values, and the reply is PostInfoResponse.
     */
    @ApiCheckAnnotation
    public void postForumInfo(final SendForumPayPostRequest request, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is infoId, forums, with forums forwarded in the form the request holds
                // it.
                return iTalkAPI.postForumInfo(request.getInfoId(), request.getForums());
            }
        });
    }

    /**
     * infoId is not declared final but is captured by the anonymous class, so it must stay
     * effectively final. Assigning to it in this method would stop the code compiling.
     */
    @ApiCheckAnnotation
    public void giveUpSendPost(String infoId, OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... extra) {
        BaseSubscriber<BaseNetBean<Boolean>> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The listener's generic type BaseNetBean<Boolean> is passed through the
                // subscriber unchanged.
                return iTalkAPI.giveUpSendPost(infoId);
            }
        });
    }

    /**
     * The method is named postShareCounter, and it calls ITalkAPI.postShareCount with the infoId
     * only.
     */
    @ApiCheckAnnotation
    public void postShareCounter(String infoId, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // infoId is effectively final, like in giveUpSendPost.
                return iTalkAPI.postShareCount(infoId);
            }
        });
    }

    /**
     * Both infoId and siteId are captured as effectively final parameters.
     */
    @ApiCheckAnnotation
    public void postDownInfo(String infoId, int siteId, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The order is infoId first, then siteId, the reverse of most calls in this class.
                return iTalkAPI.postDownInfo(infoId, siteId);
            }
        });
    }

    /**
     * 获取匿名发帖状态
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getAnonymousInfoPostStatus(OnSuccessfulListener<BaseBean> listener, Object... extra) {
        // No input is taken, and the reply is a plain BaseBean.
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The endpoint is called with no arguments.
                return iTalkAPI.getAnonymousInfoPostStatus();
            }
        });
    }

    /**
     * 发布匿名帖子
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postAnonymousInfo(final InfoRequest request, OnSuccessfulListener<PostInfoResponse> listener, Object... extra) {
        // The token flag and InfoRequest type match postCommonInfo.
        BaseSubscriber<PostInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // Ten values go out: infoStyle, siteID, operatingSystem, browser, browserVersion,
                // content, title, imagesField, point, address. forumsCode and tags are not sent
                // even though InfoRequest carries them.
                return iTalkAPI.postAnonymousInfo(request.getInfoStyle(), request.getSiteID(), request.getOperatingSystem(), request.getBrowser(), request.getBrowserVersion(), request.getContent(), request.getTitle(), request.getImagesField(), request.getPoint(), request.getAddress());
            }
        });
    }

    /**
     * 获取置顶参数
     *
     * @param siteId    siteID
     * @param forumCode 论坛code
     * @param type      置顶类型
     * @param listener  回调
     */
    @ApiCheckAnnotation
    public void getTopParams(final int siteId, final String forumCode, final int type, OnSuccessfulListener<TopParamResponse> listener, Object... extra) {
        // The annotation has no token flag, so this read takes no user-specific settings from it.
        BaseSubscriber<TopParamResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // The API order is siteId, type, forumCode, which differs from this method's
                // siteId, forumCode, type. For example, getTopParams(5, "f1", 2, ...) calls
                // ITalkAPI with 5, 2, "f1".
                return iTalkAPI.getTopParams(siteId, type, forumCode);
            }
        });
    }

    /**
     * 用于用户对信息置顶
     *
     * @param infoId infoId
     * @param status 状态
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void userTopInfo(final String infoId, final int status, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        // isTokenValid = true is set, and both inputs are final and captured directly.
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(extra);
        requestObject(ITalkAPI.class, this, subscriber, new Func2<RetrofitParams, ITalkAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ITalkAPI iTalkAPI, HashMap<String, Object> extra) {
                // infoId and the int status are forwarded as given. No range check is applied to
                // status here.
                return iTalkAPI.userTopInfo(infoId, status);
            }
        });
    }

}
