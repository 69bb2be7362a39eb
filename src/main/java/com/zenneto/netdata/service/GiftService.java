/*
 * Exposes IGiftAPI's gift endpoints: listing available gifts, sending a gift, checking whether a
 * receiver may be given one, and reading ranked, received, sent-message and unread gift data. Each
 * method builds a BaseSubscriber for this service, sets the listener and extra arguments on it,
 * and passes requestObject a Func2 that calls one IGiftAPI method to produce the RetrofitParams.
 * The anonymous callback captures the arguments and reads them only when it runs. Results reach
 * the caller solely through the listener.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.IGiftAPI;
import com.zenneto.netdata.beans.im.ResultStringResponse;
import com.zenneto.netdata.beans.user.GiftCheckResponse;
import com.zenneto.netdata.beans.user.GiftListResponse;
import com.zenneto.netdata.beans.user.GiftPersonalListResponse;
import com.zenneto.netdata.beans.user.GiftRecvListResponse;
import com.zenneto.netdata.beans.user.GiftUserListResponse;
import com.zenneto.netdata.beans.user.NewGiftCountResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.user.GiftGiveRequest;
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
 * UrlsProvider is attached to this service through the annotation, as in the other services.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class GiftService extends BaseOkrxService {

    /**
     * This method and getGiftUserList are the only two here whose annotation leaves isTokenValid
     * at its default instead of setting it to true.
     */
    @ApiCheckAnnotation
    public void getGiftList(OnSuccessfulListener<GiftListResponse> onSuccessfulListener, Object... objects) {
        // Passing no extras gives setExtra an empty varargs array, not null.
        BaseSubscriber<GiftListResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(onSuccessfulListener);
        subscriber.setExtra(objects);

        requestObject(IGiftAPI.class, this, subscriber, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                return iGiftAPI.getGiftList();
            }
        });
    }


    @ApiCheckAnnotation(isTokenValid = true)
    public void giveGift(final GiftGiveRequest request, OnSuccessfulListener<ResultStringResponse> onSuccessfulListener, Object... objects) {
        BaseSubscriber<ResultStringResponse> subscriber = new BaseSubscriber<>(this);
        subscriber.setOnSuccessfulListener(onSuccessfulListener);
        subscriber.setExtra(objects);

        requestObject(IGiftAPI.class, this, subscriber, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // siteId and receiverId become text through String.valueOf, so a numeric siteId of
                // 3 is sent as "3". The other five fields pass through as the request returns
                // them, and all seven arguments are positional, so they must stay in the order
                // IGiftAPI declares.
                return iGiftAPI.giveGift(String.valueOf(request.getSiteId()), request.getTopicId(), request.getTopicType(), request.getGiftPack(),
                        String.valueOf(request.getReceiverId()), request.getShuoId(), request.getTopicTitle());
            }
        });
    }

    @ApiCheckAnnotation
    public void getGiftUserList(final String topicId, OnSuccessfulListener<GiftUserListResponse> listener, Object... extra) {
        BaseSubscriber<GiftUserListResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // The second argument is a fixed string, so callers choose only the topic.
                // Changing that literal affects every gift user list request.
                return iGiftAPI.getGiftUserList(topicId, "2030");
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getGiftListForPersonal(final long receiverId, OnSuccessfulListener<GiftPersonalListResponse> listener, Object... extra) {
        BaseSubscriber<GiftPersonalListResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // receiverId is a captured primitive long, so it cannot be null.
                return iGiftAPI.getGiftListForPersonal(receiverId);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getGiftSentTopList(OnSuccessfulListener<GiftPersonalListResponse> listener, Object... extra) {
        BaseSubscriber<GiftPersonalListResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // Needs no input and is parsed into the same GiftPersonalListResponse type as
                // getGiftListForPersonal.
                return iGiftAPI.getGiftSentTopList();
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getGiftReceiveList(final PageInfo pageInfo, OnSuccessfulListener<GiftRecvListResponse> listener, Object... extra) {
        BaseSubscriber<GiftRecvListResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // Only the page index and size are read from PageInfo. pageInfo must be non-null
                // when the callback runs, because its getters are called there.
                return iGiftAPI.getGiftReceiveList(pageInfo.getPageIndex(), pageInfo.getPageSize());
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getGiftGiveMsgList(final PageInfo pageInfo, OnSuccessfulListener<GiftRecvListResponse> listener, Object... extra) {
        BaseSubscriber<GiftRecvListResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // Pages exactly like getGiftReceiveList and parses into the same
                // GiftRecvListResponse, but calls the give-message endpoint.
                return iGiftAPI.getGiftGiveMsgList(pageInfo.getPageIndex(), pageInfo.getPageSize());
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void canGiveGift(final long receiverId, OnSuccessfulListener<GiftCheckResponse> listener, Object... extra) {
        BaseSubscriber<GiftCheckResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // The answer comes back as a GiftCheckResponse for the given receiverId.
                return iGiftAPI.canGiveGift(receiverId);
            }
        });
    }

    @ApiCheckAnnotation(isTokenValid = true)
    public void getGiftUnreadCount(OnSuccessfulListener<NewGiftCountResponse> listener, Object... extra) {
        BaseSubscriber<NewGiftCountResponse> observer = new BaseSubscriber<>(this);
        observer.setOnSuccessfulListener(listener);
        observer.setExtra(extra);

        requestObject(IGiftAPI.class, this, observer, new Func2<RetrofitParams, IGiftAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IGiftAPI iGiftAPI, HashMap<String, Object> stringObjectHashMap) {
                // Sends no arguments and returns the count in a NewGiftCountResponse.
                return iGiftAPI.getGiftUnreadCount();
            }
        });
    }

}
