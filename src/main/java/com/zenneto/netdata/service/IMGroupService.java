/*
 * Sends instant-messaging group actions through IIMGroupAPI: adding members, quitting, reading and
 * clearing at-me markers, setting a group nickname, and handling muted members. Each method
 * creates a BaseSubscriber for this service and passes it with a Func2 to requestObject, whose
 * callback calls one IIMGroupAPI method with the captured arguments. The first four methods take
 * no extra arguments and never call setExtra. clearAtMe attaches no listener, so its outcome is
 * reported to no caller.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IIMGroupAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.im.AtMeResponse;
import com.zenneto.netdata.beans.im.GroupShutUpMemberResponse;
import com.zenneto.netdata.beans.im.QuitGroupResponse;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * Binds UrlsProvider to the service through the annotation.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class IMGroupService extends BaseOkrxService {
    @ApiCheckAnnotation(isTokenValid = true)
    public void addGroupMember(final String groupId, final String memberList, OnSuccessfulListener<BaseBean> listener) {
        BaseSubscriber<BaseBean> observer = new BaseSubscriber<>(this);
        // There is no extras parameter here, so the subscriber carries only the listener.
        observer.setOnSuccessfulListener(listener);

        requestObject(IIMGroupAPI.class, this, observer, new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                // memberList is a single string forwarded unchanged; this method does not check or
                // split it.
                return iimGroupAPI.addGroupMember(groupId, memberList);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void quitGroup(final String groupId, OnSuccessfulListener<QuitGroupResponse> listener) {
        BaseSubscriber<QuitGroupResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);

        requestObject(IIMGroupAPI.class, this, observer, new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                // The second argument is always true, so callers cannot send the other value
                // through this method.
                return iimGroupAPI.quitGroup(groupId, true);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void clearAtMe(final String groupId) {
        // The subscriber is built inline with no listener, and the method returns nothing, so the
        // caller cannot observe whether the clear succeeded.
        requestObject(IIMGroupAPI.class, this, new BaseSubscriber<BaseBean>(this), new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                return iimGroupAPI.clearAtMe(groupId);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getAtMeGroups(final String groupIds, OnSuccessfulListener<AtMeResponse> listener) {
        BaseSubscriber<AtMeResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);

        requestObject(IIMGroupAPI.class, this, observer, new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                // groupIds is one string sent as given, letting one request cover several groups
                // if the caller joins them.
                return iimGroupAPI.getAtMeGroups(groupIds);
            }
        });
    }

    //修改群昵称
    @ApiCheckAnnotation(isTokenValid = true)
    public void modifyGroupNickName(final String groupId, final String nickName, OnSuccessfulListener<BooleanResultResponse> listener, Object... extra) {
        BaseSubscriber<BooleanResultResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IIMGroupAPI.class, this, observer, new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                // Both groupId and nickName are forwarded unchanged, with no length or null check
                // here.
                return iimGroupAPI.modifyGroupNickName(groupId, nickName);
            }
        });
    }

    //群禁言成员列表
    @ApiCheckAnnotation(isTokenValid = true)
    public void groupShutUpMember(final String groupId, OnSuccessfulListener<GroupShutUpMemberResponse> listener, Object... extra) {
        BaseSubscriber<GroupShutUpMemberResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IIMGroupAPI.class, this, observer, new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                // Returns the muted-member list of one group as a GroupShutUpMemberResponse.
                return iimGroupAPI.groupShutUpMember(groupId);
            }
        });
    }

    //管理员对群成员禁言
    @ApiCheckAnnotation(isTokenValid = true)
    public void groupShutUpTime(final String groupId, final String userId, final long silenceSeconds, OnSuccessfulListener<BooleanResultResponse> listener, Object... extra) {
        BaseSubscriber<BooleanResultResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IIMGroupAPI.class, this, observer, new Func2<RetrofitParams, IIMGroupAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMGroupAPI iimGroupAPI, HashMap<String, Object> stringObjectHashMap) {
                // silenceSeconds is forwarded unchanged as a long. This method does not check its
                // range, so zero or negative values reach the endpoint as given.
                return iimGroupAPI.groupShutUpTime(groupId, userId, silenceSeconds);
            }
        });
    }
}
