/*
 * Wraps the friend and follow endpoints of IFriendsAPI as callback-style calls that return nothing
 * and report results only through the caller's listener. Every public method follows the same
 * steps. It creates a BaseSubscriber owned by this service and sets the listener and extra
 * arguments on it. It then hands the API interface class, the service and that subscriber to the
 * inherited requestObject, along with a Func2 that turns the API instance into the RetrofitParams
 * for one endpoint. Token checks and response caching are declared per method through
 * ApiCheckAnnotation, not coded in the method bodies.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IFriendsAPI;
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
import com.zenneto.netdata.request.friend.FollowRequest;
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
 * UrlsProvider is bound to the service through this annotation. The class declares no fields, so
 * its methods share no state of their own between calls.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class FriendsService extends BaseOkrxService {
    /**
     * 粉丝列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestFansList(final FollowRequest request, OnSuccessfulListener<FollowResponse> listener, Object... extra) {
        // The subscriber is set up before requestObject receives it. When a caller passes no
        // extras, Java varargs gives setExtra an empty array rather than null.
        BaseSubscriber<FollowResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        // The callback receives the API instance and a parameter map but ignores the map and reads
        // every value from the captured request. That capture is why request is final: an
        // anonymous class may only capture final or effectively final locals.
        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // Only the user id and the paging pair are sent. A page index of 2 with a size of
                // 20 is forwarded unchanged as the second and third arguments. The getters run
                // inside call, so they read the request's values at that moment, not when
                // requestFansList was entered.
                return iFriendsAPI.requestFansList(request.getUserId(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 关注列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestFollowList(final FollowRequest request, OnSuccessfulListener<FollowResponse> listener, Object... extra) {
        final BaseSubscriber<FollowResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // The same FollowRequest fields drive the follow list as the fans list, so one
                // request object can serve either endpoint.
                return iFriendsAPI.requestFollowList(request.getUserId(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 加关注
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestAddFollow(final long userId, OnSuccessfulListener<AddFollowResponse> listener, Object... extra) {
        BaseSubscriber<AddFollowResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // userId is a primitive long captured by value, so it needs no null check and
                // cannot change between this method returning and the callback running.
                return iFriendsAPI.requestAddFollow(userId);
            }
        });
    }

    /**
     * 取消关注
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestCancelFollow(final long userId, OnSuccessfulListener<FriendBase> listener, Object... extra) {
        BaseSubscriber<FriendBase> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);


        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // The response is parsed into the plain FriendBase type, not into a dedicated
                // response type as requestAddFollow's is.
                return iFriendsAPI.requestCancelFollow(userId);
            }
        });

    }

    /**
     * 获取当前用户跟该用户的关注状态
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestFollowStatus(final long userId, OnSuccessfulListener<FollowStatusResponse> listener, Object... extra) {
        BaseSubscriber<FollowStatusResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // Asks about a single user id; requestBatchFollowStatus covers several at once.
                return iFriendsAPI.requestFollowStatus(userId);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBatchFollowStatus(final String userIds, OnSuccessfulListener<FollowStateBatchResponse> listener, Object... extra) {
        BaseSubscriber<FollowStateBatchResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // userIds is one string sent exactly as given. Any joining of several ids is the
                // caller's job, and this method does not check the string for null or emptiness.
                return iFriendsAPI.requestBatchFollowStatus(userIds);
            }
        });
    }

    /**
     * 获取粉丝数量
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestNewFansCount(OnSuccessfulListener<FansNoticeResponse> listener, Object... extra) {
        BaseSubscriber<FansNoticeResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // No arguments are passed to the endpoint. requestClearNewFansCount is the
                // matching reset and also sends none.
                return iFriendsAPI.requestNewFansCount();
            }
        });
    }

    /**
     * 清空粉丝数量
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestClearNewFansCount(OnSuccessfulListener<FriendBase> listener, Object... extra) {
        BaseSubscriber<FriendBase> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                return iFriendsAPI.requestClearNewFansCount();
            }
        });
    }

    /**
     * Declares caching under the fixed key users_recommend_follow for 20 seconds with the
     * WeakCacheAccept call status. The key string itself does not include siteId.
     */
    @ApiCheckAnnotation(cacheKey = "users_recommend_follow", cacheTime = 20, cacheTimeUnit = TimeUnit.SECONDS, callStatus = CallStatus.WeakCacheAccept, isTokenValid = true)
    public void requestRecommendFollowUsers(final int siteId, OnSuccessfulListener<RecommendFollowResponse> listener, Object... extra) {
        BaseSubscriber<RecommendFollowResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                return iFriendsAPI.requestRecommendFollowUsers(siteId);
            }
        });
    }

    /**
     * 批量添加关注关系
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBatchAddFollowUser(final String userIds, OnSuccessfulListener<BaseBean> listener, Object... extra) {
        BaseSubscriber<BaseBean> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // Like requestBatchFollowStatus, the ids arrive as a single string and are
                // forwarded unchanged.
                return iFriendsAPI.requestBatchAddFollowUser(userIds);
            }
        });
    }

    /**
     * This is the only method in the class whose ApiCheckAnnotation leaves isTokenValid unset, so
     * that element keeps the annotation's default value.
     */
    @ApiCheckAnnotation
    public void requestRecommendFollowUsersInList(final int siteId, OnSuccessfulListener<FindRecommendResponse> listener, Object... extra) {
        BaseSubscriber<FindRecommendResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                return iFriendsAPI.requestRecommendFollowUsersInList(siteId);
            }
        });
    }

    /**
     * 获取官方用户列表
     */
    @ApiCheckAnnotation(cacheKey = "official_users", cacheTime = 1000, cacheTimeUnit = TimeUnit.DAYS, callStatus = CallStatus.WeakCacheAccept, isTokenValid = true)
    public void requestOfficialUsers(final int siteId, OnSuccessfulListener<FriendUserResponse> listener, Object... extra) {
        // Its annotation caches under official_users for 1000 days with WeakCacheAccept. As with
        // the recommend list, siteId is not part of the key string.
        BaseSubscriber<FriendUserResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                return iFriendsAPI.requestOfficialUsers(siteId);
            }
        });
    }

    /**
     * 获取关注单页列表
     */
    @ApiCheckAnnotation(cacheKey = "friend_users", cacheTime = 1000, cacheTimeUnit = TimeUnit.DAYS, callStatus = CallStatus.WeakCacheAccept, isTokenValid = true)
    public void requestFriendUsers(OnSuccessfulListener<FriendUserResponse> listener, Object... extra) {
        BaseSubscriber<FriendUserResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                // No arguments are sent. The annotation above gives this list its own 1000-day
                // cache entry under friend_users.
                return iFriendsAPI.requestFriendUsers();
            }
        });
    }

    /**
     * Uses the same 1000-day WeakCacheAccept setup as the friend and official lists. The distinct
     * key mention_users keeps its cached data apart from theirs.
     */
    @ApiCheckAnnotation(cacheKey = "mention_users", cacheTime = 1000, cacheTimeUnit = TimeUnit.DAYS, callStatus = CallStatus.WeakCacheAccept, isTokenValid = true)
    public void requestMentionUsers(OnSuccessfulListener<MentionUserResponse> listener, Object... extra) {
        BaseSubscriber<MentionUserResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IFriendsAPI.class, this, observer, new Func2<RetrofitParams, IFriendsAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IFriendsAPI iFriendsAPI, HashMap<String, Object> parameters) {
                return iFriendsAPI.requestMentionUsers();
            }
        });
    }
}
