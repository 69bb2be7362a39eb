/*
 * Sends community and circle requests to the server, with one public method per ICommunityAPI
 * endpoint. Every method takes the same path. It builds a BaseSubscriber bound to this service,
 * attaches the caller's success listener and extra objects, and then passes requestObject four
 * things: the API interface class, this service, the subscriber and a Func2 callback. The callback
 * receives an ICommunityAPI instance and returns the RetrofitParams for one call, so the arguments
 * it captures are read only when requestObject invokes it. Several methods read the current site
 * id from SettingCacheUtils inside that callback instead of taking it as a parameter.
 */
package com.zenneto.netdata.service;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.api.ICommunityAPI;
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
import com.zenneto.netdata.enums.CommunityUpdateType;
import com.zenneto.netdata.request.community.CommunityMemberListRequest;
import com.zenneto.netdata.request.community.CreateCommunityRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.response.UploadImageResponse;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The class annotation names UrlsProvider as the URL source for this service. Methods that write
 * isTokenValid = true on their ApiCheckAnnotation set that attribute explicitly, and the others
 * use the annotation's default.
 */
@APIUrlInterfaceClass(value = UrlsProvider.class)
public class CommunityService extends BaseOkrxService {

    /********************************************创建圈子*********************************************/

    /**
     * 创建社区前的权限验证
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestVerify(final OnSuccessfulListener<CommunityVerifyResponse> listener, Object... extras) {
        // The listener and the extras are set on the subscriber before requestObject is called, so
        // the listener is in place before the request is issued.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extras);

        // The anonymous Func2 is the only place where the concrete endpoint is chosen.
        // requestObject supplies the ICommunityAPI instance it is called with.
        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // No parameters go into this request. The caller's extras travel only on the
                // subscriber, never in the call itself.
                return iCommunityAPI.requestVerify();
            }
        });
    }

    /**
     * 创建社区
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void createCommunity(final CreateCommunityRequest request, final OnSuccessfulListener<BaseNetBean> listener, Object... extras) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extras);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // The seven fields are passed by position: description, name, portrait, type id,
                // type name, site id, site name. This order must match the createCommunity
                // parameters of ICommunityAPI, because swapping two String fields would still
                // compile. The getters run inside the callback, so a null request throws a
                // NullPointerException at that point, not when createCommunity is entered.
                return iCommunityAPI.createCommunity(request.getCommunityDesc(), request.getCommunityName(), request.getCommunityPortrait(),
                        request.getCommunityTypeId(), request.getCommunityTypeName(), request.getSiteId(), request.getSiteName());
            }
        });
    }

    /**
     * 上传圈子头像
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void uploadAvatar(final File file, final OnSuccessfulListener<UploadImageResponse> listener, Object... objects) {

        // The varargs here are called objects but are stored on the subscriber exactly like the
        // extras in the other methods.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // The File object is passed straight to the API method, and this method performs
                // no checks on it.
                return iCommunityAPI.uploadAvatar(file);
            }
        });
    }

    /**
     * 获取圈子分类
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestTypes(final int site, final OnSuccessfulListener<CommunityTypeResponse> listener, Object... extras) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extras);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // The site comes from the caller here, unlike requestCreateList and
                // requestCommunityList, which read it from SettingCacheUtils. Callers can
                // therefore ask for the types of a site other than the cached one.
                return iCommunityAPI.requestTypes(site);
            }
        });
    }

    /**
     * 请求圈子信息
     *
     * @param communityId 圈子id
     */
    @ApiCheckAnnotation
    public void requestDetail(final long communityId, final OnSuccessfulListener<CommunityDetailResponse> listener, Object... obj) {
        // This method carries a bare ApiCheckAnnotation, unlike the creation methods above, which
        // set isTokenValid = true.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(obj);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // Only the id is sent. It is a long with no range check, so zero or negative ids
                // go out unchanged.
                return iCommunityAPI.requestDetail(communityId);
            }
        });
    }

    /**
     * 社区更新信息
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void update(final CommunityUpdateType type, final long communityId, final String content,
                       final OnSuccessfulListener<BaseBean> baseBeanOnSuccessfulListener, Object... obj) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(baseBeanOnSuccessfulListener);
        baseSubscriber.setExtra(obj);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // The type code is the enum constant's ordinal plus one, sent as a string. For
                // example, the first CommunityUpdateType constant goes out as "1" and the third as
                // "3". Reordering or inserting constants in CommunityUpdateType therefore changes
                // the codes sent. A null type throws a NullPointerException when the callback
                // runs.
                return iCommunityAPI.update(String.valueOf(type.ordinal() + 1), communityId, content);
            }
        };

        // The callback is held in a local variable before being passed, which behaves the same as
        // the inline form used in the other methods.
        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 社区更新信息之前的权限验证
     *
     * @param type        更新操作类型
     * @param communityId 社区id
     * @param obj         额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void updateVerify(final CommunityUpdateType type, final long communityId
            , final OnSuccessfulListener<BaseBean> baseBeanOnSuccessfulListener, Object... obj) {
        // Uses the same type encoding as update, so a verify and an update for the same
        // CommunityUpdateType constant send the same code.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(baseBeanOnSuccessfulListener);
        baseSubscriber.setExtra(obj);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // Same ordinal-plus-one encoding as update. If only one of the two encodings is
                // changed, the verify call would carry a different operation code from the update
                // that follows it.
                return iCommunityAPI.updateVerify(String.valueOf(type.ordinal() + 1), communityId);
            }
        });
    }

    /**
     * 创建列表（可创建圈子的分类列表）
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestCreateList(final OnSuccessfulListener<CreateCommunityListResponse> listener, Object... obj) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(obj);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // The site id is read from SettingCacheUtils inside the callback, not when
                // requestCreateList is called. It therefore reflects the cached value at the
                // moment requestObject invokes the callback.
                return iCommunityAPI.requestCreateList(SettingCacheUtils.getSiteId());
            }
        });
    }


    /********************************************创建圈子*********************************************/

    /********************************************所有圈子*********************************************/

    /**
     * 所有圈子列表的请求接口
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestCommunityList(final int circleType, final int pageIndex, final int pageSize
            , final OnSuccessfulListener<CommunityListResponse> listener, Object... objs) {
        // circleType, pageIndex and pageSize pass through unchanged, and no paging defaults are
        // applied here. This differs from requestCommunityPostList, which fixes its own page size.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objs);
        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // The cached site id is added as the fourth argument, so changing the site in
                // SettingCacheUtils between two calls changes the site id sent with the same
                // paging values.
                return iCommunityAPI.requestCommunityList(circleType, pageIndex, pageSize, SettingCacheUtils.getSiteId());
            }
        });
    }

    /**
     * 已加入的圈子列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestJoinCircleList(final OnSuccessfulListener<CommunityListResponse> listener, Object... extras) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extras);
        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // No paging arguments are sent. The joined-circle list is requested with the
                // cached site id only.
                return iCommunityAPI.requestJoinCircleList(SettingCacheUtils.getSiteId());
            }
        });
    }


    /********************************************所有圈子*********************************************/

    /********************************************一些小操作*********************************************/

    /**
     * 退出圈子
     *
     * @param communityId 圈子id
     * @param extras      额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void quitCommunityList(final long communityId, final List<String> talkIdList, final OnSuccessfulListener<BaseBean> listener, Object... extras) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extras);
        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // talkIdList is handed to quitCommunity as the same List object, with no copy made
                // in this method, together with the community id.
                return iCommunityAPI.quitCommunity(communityId, talkIdList);
            }
        });
    }

    /********************************************一些小操作*********************************************/

    /********************************************圈子详情*********************************************/

    /**
     * 请求社区帖子列表
     *
     * @param pageIndex         当前页码
     * @param communityId       社区id
     * @param priorLastTalkTime 上一页最后一条帖子发布时间
     * @param postListTag       帖子列表标识
     */
    @ApiCheckAnnotation
    public void requestCommunityPostList(final int pageIndex, final long communityId, final long priorLastTalkTime
            , final String postListTag, final OnSuccessfulListener<CommunityPostList> listener, Object... objects) {
        // Page size is fixed at 25 for every post-list request, and the local is final so the
        // callback can capture it. Callers control only pageIndex and priorLastTalkTime. Following
        // the parameter docs, pageIndex 2 is paired with the publish time of the last post on page
        // 1.
        final int pageSize = 25;
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // The argument order sent is community id, prior time, page index, page size, tag.
                // This differs from the method's own parameter order, which starts with the page
                // index, so check both sides when editing either signature.
                return iCommunityAPI.requestCommunityPostList(communityId, priorLastTalkTime, pageIndex, pageSize, postListTag);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 获取社区成员列表
     *
     * @param request  {@link CommunityMemberListRequest}
     * @param listener success回调
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestMemberList(final CommunityMemberListRequest request, final OnSuccessfulListener<CommunityMemberList> listener, Object... objs) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objs);
        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // Regular members are requested with the fixed values "2" and 1, while
                // requestBlackMemberList sends "1" and 3 to the same endpoint. These two constants
                // are all that tell the lists apart. Community id, page index and page size come
                // straight from the request object.
                return iCommunityAPI.requestMemberList(String.valueOf(2), 1, request.getCommunityId(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 获取社区黑名单列表
     *
     * @param request  {@link CommunityMemberListRequest}
     * @param listener success回调
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestBlackMemberList(final CommunityMemberListRequest request, final OnSuccessfulListener<CommunityMemberList> listener, Object... objs) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objs);
        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // Same endpoint as requestMemberList, with the constants set to "1" and 3.
                // Changing either pair changes which list is requested.
                return iCommunityAPI.requestMemberList(String.valueOf(1), 3, request.getCommunityId(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    /**
     * 移出成员列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void removeFromMemberList(final long communityId, final long memberUserId
            , final OnSuccessfulListener<BaseBean> listener, Object... objs) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objs);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // operateCommunityMember is shared by three methods that differ only in the
                // operation code: "1" here, "2" in toBlackList and "3" in removeFromBlackList. The
                // codes must stay distinct, or two actions would send identical requests.
                return iCommunityAPI.operateCommunityMember(String.valueOf(1), communityId, memberUserId);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 加入黑名单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void toBlackList(final long communityId, final long memberUserId
            , final OnSuccessfulListener<BaseBean> listener, Object... objs) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objs);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // Operation code "2" on the shared operateCommunityMember endpoint, with the same
                // community id and member id arguments as the other two member operations.
                return iCommunityAPI.operateCommunityMember(String.valueOf(2), communityId, memberUserId);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 移出黑名单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void removeFromBlackList(final long communityId, final long memberUserId
            , final OnSuccessfulListener<BaseBean> listener, Object... objs) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objs);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // Operation code "3". All three codes are built with String.valueOf from int
                // literals, so they go out as the strings "1", "2" and "3".
                return iCommunityAPI.operateCommunityMember(String.valueOf(3), communityId, memberUserId);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 请求圈子详情
     *
     * @param communityId 圈子id
     * @param objects     额外数据
     */
    @ApiCheckAnnotation
    public void requestCommunityMainDetail(final long communityId
            , final OnSuccessfulListener<CommunityMainDetail> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // This is a different endpoint and response type from requestDetail, which returns
                // a CommunityDetailResponse for the same kind of long id.
                return iCommunityAPI.requestCommunityMainDetail(communityId);
            }
        });
    }

    /**
     * 加入圈子
     *
     * @param communityId 圈子id
     * @param objects     额外数据
     */
    @ApiCheckAnnotation
    public void joinCommunity(final long communityId, final OnSuccessfulListener<BaseNetBean> listener, Object... objects) {
        // joinCommunity uses a bare ApiCheckAnnotation, while quitCommunityList sets isTokenValid
        // = true.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                return iCommunityAPI.joinCommunity(communityId);
            }
        });
    }

    /**
     * 查询圈子角色 权限
     */
    @ApiCheckAnnotation
    public void requestCommunityRole(final long communityId
            , final OnSuccessfulListener<CommunityRoleResponse> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // Nothing but the community id is passed. Roles for another community need a
                // separate call.
                return iCommunityAPI.requestCommunityRole(communityId);
            }
        });
    }

    /**
     * 获取社区详情（网类专用）
     *
     * @param infoId   网类id
     * @param listener success回调
     * @param objects  额外数据
     */
    @ApiCheckAnnotation
    public void requestCommunityMsgInfo(final String infoId, final OnSuccessfulListener<InfoResponse> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // infoId is a String here, unlike the long community ids elsewhere, and it is
                // passed through without any empty or null check.
                return iCommunityAPI.requestCommunityMsgInfo(infoId);
            }
        });
    }

    /**
     * 置顶
     *
     * @param infoId         网类id
     * @param communityId    圈子id
     * @param beAnnouncement 是否置顶
     * @param listener       success回调
     * @param objects        额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setAnnouncement(final String infoId, final long communityId, final boolean beAnnouncement
            , final OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // beAnnouncement is sent as a boolean, so this one method both sets and clears
                // pinning. The listener is typed for a BaseNetBean of Boolean.
                return iCommunityAPI.setAnnouncement(infoId, communityId, beAnnouncement);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }


    /**
     * 推荐
     *
     * @param infoId        网类id
     * @param communityId   圈子id
     * @param beRecommend   是否推荐
     * @param recommendDays 推荐天数
     * @param listener      success回调
     * @param objects       额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setRecommend(final String infoId, final long communityId, final boolean beRecommend, final int recommendDays
            , final OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // recommendDays is sent even when beRecommend is false, and this method neither
                // zeroes nor validates it. When clearing a recommendation, the caller decides what
                // day count to pass.
                return iCommunityAPI.setRecommend(infoId, communityId, beRecommend, recommendDays);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 精华
     *
     * @param infoId      网类id
     * @param communityId 圈子id
     * @param beEssence   是否设置为精华
     * @param listener    success回调
     * @param objects     额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setEssence(final String infoId, final long communityId, final boolean beEssence
            , final OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // As with setAnnouncement, a single boolean turns the flag on or off for the given
                // post and community.
                return iCommunityAPI.setEssence(infoId, communityId, beEssence);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /**
     * 设为头条
     *
     * @param infoId      网类id
     * @param communityId 圈子id
     * @param listener    success回调
     * @param objects     额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setHeadline(final String infoId, final long communityId
            , OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... objects) {

        // The listener is not final because only the subscriber uses it, not the anonymous
        // callback.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        requestObject(ICommunityAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> v2) {
                // This call takes no boolean, unlike the other post actions, so it offers no way
                // to clear a headline.
                return iCommunityAPI.setHeadline(infoId, communityId);
            }
        });
    }

    /**
     * 删帖
     *
     * @param infoId      网类id
     * @param communityId 圈子id
     * @param type        删除方式
     * @param reason      删帖理由
     * @param listener    success回调
     * @param objects     额外数据
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void removeInfo(final String infoId, final long communityId, final String type, final String reason
            , final OnSuccessfulListener<BaseNetBean<Boolean>> listener, Object... objects) {

        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);

        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // type and reason are free-form strings passed through unchanged, and neither is
                // checked for null or empty here.
                return iCommunityAPI.removeInfo(infoId, communityId, type, reason);
            }
        };

        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }

    /********************************************圈子详情*********************************************/

    /********************************************社区立场&个人主页*********************************************/
    @ApiCheckAnnotation
    public void requestCircleList(final long userId, final long beginTime, OnSuccessfulListener<CircleListResponse> listener, Object... objects) {
        // Lists circles for userId starting from beginTime, with the site id taken from the cache
        // when the callback runs rather than from a parameter.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(objects);
        Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>> retrofitApiCallback = new Func2<RetrofitParams, ICommunityAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(ICommunityAPI iCommunityAPI, HashMap<String, Object> keys) {
                // The site id is read afresh from SettingCacheUtils each time the callback runs.
                int siteId = SettingCacheUtils.getSiteId();
                return iCommunityAPI.requestCircleList(userId, siteId, beginTime);
            }
        };
        // The argument order sent is user id, site id, begin time, which differs from this
        // method's parameter order.
        requestObject(ICommunityAPI.class, this, baseSubscriber, retrofitApiCallback);
    }
    /********************************************社区立场&个人主页*********************************************/

}
