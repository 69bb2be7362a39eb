/*
 * Wraps the user-centre endpoints of IUserOperationAPI, such as favourites, tag follows, user
 * configs, nearby people, blacklist, praise, effects and gifts, so that each public method issues
 * one request through the inherited requestObject. Apart from clearPositionMsg, every method
 * follows the same steps. It creates a BaseSubscriber for this service, attaches the caller's
 * OnSuccessfulListener and trailing extra objects, and then passes requestObject an anonymous
 * Func2 that maps the API proxy to the RetrofitParams of one endpoint. The Func2 reads its
 * captured arguments only when its call method runs, so values on a request object are taken at
 * that moment, not when the public method is entered. The class has no fields of its own: per-call
 * state lives only in the subscriber and in the captured arguments.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IUserOperationAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.user.EffectInfoListResponse;
import com.zenneto.netdata.beans.user.EffectInfoResponse;
import com.zenneto.netdata.beans.user.EffectOpenResponse;
import com.zenneto.netdata.beans.user.EffectOrderResponse;
import com.zenneto.netdata.beans.user.FlowersCountResponse;
import com.zenneto.netdata.beans.user.GiftInfoResponse;
import com.zenneto.netdata.beans.user.GiftInfosResponse;
import com.zenneto.netdata.beans.user.GiftStatisticResponse;
import com.zenneto.netdata.beans.user.IsFavoritesExistResponse;
import com.zenneto.netdata.beans.user.IsTagFavedResponse;
import com.zenneto.netdata.beans.user.MsgMenuResponse;
import com.zenneto.netdata.beans.user.MyEffectInfosResponse;
import com.zenneto.netdata.beans.user.NearPersonResponse;
import com.zenneto.netdata.beans.user.PostPraiseInfoResponse;
import com.zenneto.netdata.beans.user.PostPraiseResponse;
import com.zenneto.netdata.beans.user.PraiseListResponse;
import com.zenneto.netdata.beans.user.TaskResponse;
import com.zenneto.netdata.beans.user.UserConfigsResponse;
import com.zenneto.netdata.beans.user.UserGiftInfosResponse;
import com.zenneto.netdata.beans.user.UserOpResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.user.BuyEffectRequest;
import com.zenneto.netdata.request.user.GiveGiftRequest;
import com.zenneto.netdata.request.user.NearPersonRequest;
import com.zenneto.netdata.request.user.TagFavRequest;
import com.zenneto.netdata.request.user.TagRequestBase;
import com.zenneto.netdata.request.user.TopRequest;
import com.zenneto.netdata.request.user.UserConfigRequest;
import com.zenneto.netdata.request.user.UserGiftInfosRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.request.FavRequest;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;
import com.cloud.objects.utils.ConvertUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * 用户中心和信息相关
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class UserOperationService extends BaseOkrxService {

    /**
     * 收藏
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void favorites(final TopRequest request, OnSuccessfulListener<UserOpResponse> listener, Object... objects) {
        // Each call gets its own subscriber, so the listener and extras of one request are never
        // shared with another call to this method.
        BaseSubscriber<UserOpResponse> subscriber = new BaseSubscriber<>(this);
        // The listener's type parameter matches the subscriber's, so the success callback receives
        // the UserOpResponse this endpoint returns.
        subscriber.setOnSuccessfulListener(listener);
        // The varargs extras are stored on the subscriber as given. With no trailing arguments
        // Java passes an empty array here, not null, unless a caller explicitly passes null.
        subscriber.setExtra(objects);
        // requestObject gets the interface class together with the Func2 whose call method takes
        // an IUserOperationAPI. The Func2 only decides which endpoint method runs and with which
        // arguments.
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Every getter on request runs inside call, so request must still be
                        // non-null at that point, or a NullPointerException is thrown there. The
                        // literal 4 is always sent as the fifth argument. A user ID of 0 or below
                        // is replaced by null: getUserID() of 0 sends null, while 1024 sends 1024.
                        return api.favorites(request.getInfoID(),
                                request.getInfoType(),
                                request.getInfoMemo(),
                                request.getTopicUserName(),
                                4,
                                request.getUserID() > 0 ? request.getUserID() : null);
                    }
                });
    }

    /**
     * 取消收藏
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void cancelFavorites(final TopRequest request, OnSuccessfulListener<UserOpResponse> listener, Object... objects) {
        // Same subscriber setup as favorites, and the result arrives as the same UserOpResponse
        // type.
        BaseSubscriber<UserOpResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Only the info ID and info type are sent. The memo, topic user name and
                        // user ID that favorites reads from the same TopRequest type are ignored
                        // here.
                        return api.cancelFavorites(request.getInfoID(), request.getInfoType());
                    }
                });
    }

    /**
     * Changes the favourite state of one tag on a site. The reply is handled only as a plain
     * BaseBean, so no tag-specific fields reach the listener.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void favTag(final TagFavRequest request, OnSuccessfulListener<BaseBean> listener, Object... objects) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // The state from the request is passed through unchanged, after the site
                        // ID and tag key and in that order.
                        return api.favTag(request.getSiteId(), request.getTagKey(), request.getState());
                    }
                });
    }

    /**
     * Query counterpart of favTag. It takes a TagRequestBase and answers with an
     * IsTagFavedResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void isTagFaved(final TagRequestBase request, OnSuccessfulListener<IsTagFavedResponse> listener, Object... objects) {
        BaseSubscriber<IsTagFavedResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Sends the same site ID and tag key as favTag but no state value.
                        return api.isTagFaved(request.getSiteId(), request.getTagKey());
                    }
                });
    }

    /**
     * 查询用户是否已收藏
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void isFavoritesExsit(final FavRequest request, OnSuccessfulListener<IsFavoritesExistResponse> listener, Object... objects) {
        BaseSubscriber<IsFavoritesExistResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Uses the same two keys as cancelFavorites, but reads them from a
                        // FavRequest instead of a TopRequest.
                        return api.isFavoritesExsit(request.getInfoID(), request.getInfoType());
                    }
                });
    }

    /**
     * 设置用户配置
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setUserConfig(final UserConfigRequest request, OnSuccessfulListener<BaseBean> listener, Object... objects) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Writes one config type and value pair per call. Both values pass through
                        // without conversion.
                        return api.setUserConfig(request.getConfigType(), request.getConfigVal());
                    }
                });
    }

    /**
     * 获取用户配置
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserConfigs(final String configTypes, OnSuccessfulListener<UserConfigsResponse> listener, Object... objects) {
        BaseSubscriber<UserConfigsResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // configTypes is one string sent as is, so any list of types must already
                        // be combined by the caller. getPraise, by contrast, joins its set itself.
                        return api.getUserConfigs(configTypes);
                    }
                });
    }

    /**
     * 批量获取多个信息的送花数量
     */
    @ApiCheckAnnotation
    public void getBatchFlowerCount(final String infoIDS, OnSuccessfulListener<FlowersCountResponse> listener, Object... objects) {
        // This method's annotation leaves isTokenValid unset, unlike the config and favourite
        // methods above.
        BaseSubscriber<FlowersCountResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // infoIDS is also a single pre-built string, sent exactly as given with no
                        // joining or checks.
                        return api.getBatchFlowerCount(infoIDS);
                    }
                });
    }

    /**
     * 是否显示附近的人
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void isShowNearPersonIcon(OnSuccessfulListener<IntegerStatusResponse> listener, Object... objects) {
        BaseSubscriber<IntegerStatusResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Takes no arguments from the caller. Only the subscriber's listener and
                        // extras differ between calls.
                        return api.isShowNearPersonIcon();
                    }
                });
    }

    /**
     * 获取附近的人
     * <br>point 位置
     * <br>sex 性别
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getNearPersonList(final NearPersonRequest request, OnSuccessfulListener<NearPersonResponse> listener, Object... objects) {
        BaseSubscriber<NearPersonResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Point, sex, page index and page size are read in that order and passed
                        // by position. Reordering the API method's parameters would pair these
                        // values with the wrong parameters without any compile error if the types
                        // still match.
                        return api.getNearPersonList(request.getPoint(), request.getSex(), request.getPageIndex(), request.getPageSize());
                    }
                });
    }

    /**
     * 清除附近的人信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void clearPositionMsg() {
        // No listener or extras are attached to this bare BaseBean subscriber, and the method
        // returns void. A caller therefore gets no callback for this request through this method.
        requestObject(IUserOperationAPI.class, this, new BaseSubscriber<BaseBean>(this),
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        return api.clearPositionMsg();
                    }
                });
    }

    /**
     * 是否在黑名单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void isJoinedBlacklist(final long userId, OnSuccessfulListener<IntegerResultResponse> listener, Object... objects) {
        // Same setup as the other blacklist methods; all three deliver an IntegerResultResponse.
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // userId is a primitive long captured by value, so the ID sent is always
                        // the one passed in, unlike the request-object methods whose getters are
                        // read later.
                        return api.isJoinedBlacklist(userId);
                    }
                });
    }

    /**
     * 加入黑名单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void joinBlacklist(final long userId, OnSuccessfulListener<IntegerResultResponse> listener, Object... objects) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Same single-ID shape as isJoinedBlacklist and removeBlacklist; only the
                        // endpoint method differs.
                        return api.joinBlacklist(userId);
                    }
                });
    }

    /**
     * 解除黑名单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void removeBlacklist(final long userId, OnSuccessfulListener<IntegerResultResponse> listener, Object... objects) {
        BaseSubscriber<IntegerResultResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Undoes joinBlacklist for the same user ID; the reply type matches both
                        // sibling calls.
                        return api.removeBlacklist(userId);
                    }
                });
    }

    /**
     * 获取消息菜单列表
     */
    @ApiCheckAnnotation
    public void getMsgMenu(final long userId, OnSuccessfulListener<MsgMenuResponse> listener, Object... objects) {
        // The annotation leaves isTokenValid unset here, yet the user ID is passed explicitly by
        // the caller.
        BaseSubscriber<MsgMenuResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // The user ID comes from the argument, not from any stored session state,
                        // since this service holds none.
                        return api.getMsgMenu(userId);
                    }
                });
    }

    /**
     * 获取用户的任务完成状态
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getTaskStatus(OnSuccessfulListener<TaskResponse> listener, Object... objects) {
        BaseSubscriber<TaskResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // No arguments are sent; the task status returned depends only on what the
                        // endpoint itself uses.
                        return api.getTaskStatus();
                    }
                });
    }

    /**
     * 赞一个内容
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postPraise(final TopRequest request, OnSuccessfulListener<PostPraiseInfoResponse> listener, Object... objects) {
        BaseSubscriber<PostPraiseInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Seven arguments are passed by position: the same first four as
                        // favorites, the literal 4, the user ID converted with String.valueOf, and
                        // then the site ID. Unlike favorites, there is no null substitution, so a
                        // user ID of 0 is sent as the text "0".
                        return api.postPraise(request.getInfoID(), request.getInfoType(),request.getInfoMemo(),request.getTopicUserName(),4,String.valueOf(request.getUserID()),request.getSiteID());
                    }
                });
    }

    /**
     * 获取赞内容信息
     */
    @ApiCheckAnnotation
    public void getPraise(final String infoType, final Set<String> infoIds, OnSuccessfulListener<PraiseListResponse> listener, Object... objects) {
        // The annotation leaves isTokenValid unset, so this read runs under the plain annotation,
        // like getBatchFlowerCount.
        BaseSubscriber<PraiseListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // The join runs inside call, so infoIds is read only when call runs, and
                        // changes made to the set before then are included. ConvertUtils.toJoin
                        // receives the set and the "|" separator, and its result is sent as one
                        // parameter after infoType.
                        String joinedInfoIds = ConvertUtils.toJoin(infoIds, "|");
                        return api.getPraise(infoType, joinedInfoIds);
                    }
                });
    }

    /**
     * 取消赞
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void cancelPraise(final String infoId, final String infoType,
                             OnSuccessfulListener<PostPraiseResponse> listener, Object... objects) {
        BaseSubscriber<PostPraiseResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Both IDs are plain strings here, while postPraise reads its IDs from a
                        // TopRequest. The order is info ID first, then info type.
                        return api.cancelPraise(infoId, infoType);
                    }
                });
    }

    /**
     * 开启所有推送配置
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void enableAllNotifyConfig(OnSuccessfulListener<BaseBean> listener, Object... objects) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Takes no arguments, and the reply is handled only as a BaseBean.
                        return api.enableAllNotifyConfig();
                    }
                });
    }

    /**
     * 获取特效列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getEffectList(final int siteId, OnSuccessfulListener<EffectInfoListResponse> listener, Object... objects) {
        BaseSubscriber<EffectInfoListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // siteId is an int, as in getCityGiftInfos and both statistics methods.
                        return api.getEffectList(siteId);
                    }
                });
    }

    /**
     *  特效详细信息接口
     */
    @ApiCheckAnnotation
    public void getEffectInfo(final long infoId, OnSuccessfulListener<EffectInfoResponse> listener, Object... objects) {
        BaseSubscriber<EffectInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Looks up an effect by a long info ID under the plain annotation, without
                        // isTokenValid set.
                        return api.getEffectInfo(infoId);
                    }
                });
    }

    /**
     * 创建购买特效订单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void createBuyEffectOrder(final BuyEffectRequest request, OnSuccessfulListener<EffectOrderResponse> listener, Object... objects) {
        BaseSubscriber<EffectOrderResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // The city effect ID, info ID and auto-comment status are read from the
                        // request inside call and sent in that order. The caller receives an
                        // EffectOrderResponse for the created order.
                        return api.createBuyEffectOrder(request.getCityEffectId(), request.getInfoId(), request.getAutoCommentStatus());
                    }
                });
    }

    /**
     * 开启特效
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void openEffect(final int infoEffectId, final long infoId, OnSuccessfulListener<EffectOpenResponse> listener, Object... objects) {
        BaseSubscriber<EffectOpenResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this , subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // infoEffectId is an int and infoId is a long, and they are passed in that
                        // order. Swapping them at a call site would still compile when the first
                        // value fits in an int.
                        return api.openEffect(infoEffectId, infoId);
                    }
                });
    }

    /**
     * 分页获取我的特效信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getMyEffectInfos(final PageInfo pageInfo, OnSuccessfulListener<MyEffectInfosResponse> listener, Object... objects) {
        BaseSubscriber<MyEffectInfosResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Only the page index and page size are taken from pageInfo. It must be
                        // non-null when call runs, or the getter throws a NullPointerException
                        // inside call.
                        return api.getMyEffectInfos(pageInfo.getPageIndex(), pageInfo.getPageSize());
                    }
                });
    }

    /**
     * 分页获取打赏的信息列表
     */
    @ApiCheckAnnotation
    public void getUserGiftInfos(final UserGiftInfosRequest request, OnSuccessfulListener<UserGiftInfosResponse> listener, Object... objects) {
        BaseSubscriber<UserGiftInfosResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // The info ID, user ID, page index and page size all come from the one
                        // request object, read when call runs.
                        return api.getUserGiftInfos(request.getInfoId(), request.getUserId(), request.getPageIndex(), request.getPageSize());
                    }
                });
    }

    /**
     * 获取各城市礼物列表信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getCityGiftInfos(final int siteId, OnSuccessfulListener<GiftInfosResponse> listener, Object... objects) {
        BaseSubscriber<GiftInfosResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Sends only the site ID; the gift list returned arrives as a
                        // GiftInfosResponse.
                        return api.getCityGiftInfos(siteId);
                    }
                });
    }

    /**
     * 打赏礼物接口
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void giveGift(final GiveGiftRequest request, OnSuccessfulListener<BaseBean> listener, Object... objects) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Five values are passed by position: city gift ID, give type, gift count,
                        // info ID and receiving user ID. The reply is handled only as a BaseBean.
                        return api.giveGift(request.getCityGiftId(), request.getGiveType(), request.getGiftNum(), request.getInfoId(), request.getReceiveUserId());
                    }
                });
    }

    /**
     * 获取用户的收礼信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserStatisticsInfosWithToken(final int siteId, final int type, OnSuccessfulListener<GiftStatisticResponse> listener, Object... objects) {
        BaseSubscriber<GiftStatisticResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Calls the same getUserStatisticsInfos endpoint with the same two
                        // arguments as the method below. The only difference is isTokenValid =
                        // true on this method's annotation.
                        return api.getUserStatisticsInfos(siteId, type);
                    }
                });
    }

    /**
     * 获取用户的收礼信息
     */
    @ApiCheckAnnotation
    public void getUserStatisticsInfos(final int siteId, final int type, OnSuccessfulListener<GiftStatisticResponse> listener, Object... objects) {
        BaseSubscriber<GiftStatisticResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // The same call as getUserStatisticsInfosWithToken, made under the plain
                        // annotation with isTokenValid unset.
                        return api.getUserStatisticsInfos(siteId, type);
                    }
                });
    }

    /**
     * Fetches one gift's information by gift ID, info ID and receiving user ID, with isTokenValid
     * set.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getGiftInfo(final int giftId, final long infoId, final long receiveUserId, OnSuccessfulListener<GiftInfoResponse> listener, Object... objects) {
        BaseSubscriber<GiftInfoResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        // The Func2 is kept in a local variable before being passed. It behaves the same as the
        // inline anonymous classes elsewhere. Its three captured primitives are fixed when the
        // method is entered.
        Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>> func2 = new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                // Arguments are sent in declaration order: gift ID as an int, then info ID and
                // receiving user ID as longs.
                return api.getGiftInfo(giftId, infoId, receiveUserId);
            }
        };
        // The same requestObject call as in the other methods, taking the prebuilt func2 instead
        // of an inline class.
        requestObject(IUserOperationAPI.class, this, subscriber, func2);
    }

    /**
     * 礼物返还
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void rebateGift(final int giftDetailId, final long receiveUserId, OnSuccessfulListener<BaseBean> listener, Object... objects) {
        BaseSubscriber<BaseBean> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(listener);
        subscriber.setExtra(objects);
        requestObject(IUserOperationAPI.class, this, subscriber,
                new Func2<RetrofitParams, IUserOperationAPI, HashMap<String, Object>>() {
                    @Override
                    public RetrofitParams call(IUserOperationAPI api, HashMap<String, Object> map) {
                        // Sends a gift detail ID, not a gift ID, paired with the receiving user
                        // ID. The reply is handled only as a BaseBean.
                        return api.rebateGift(giftDetailId, receiveUserId);
                    }
                });
    }

}
