/*
 * Sends requests to the private-message endpoints and returns nothing; each public method starts
 * one asynchronous call through requestObject. Every method follows the same steps. It creates a
 * BaseSubscriber bound to this service and attaches the caller's success listener and extra values
 * to it. It then builds a Func2 whose call method invokes the matching IIMAPI method with the
 * captured arguments, and passes IIMAPI.class, this service, the subscriber and the callback to
 * requestObject. The class has no fields and each call creates its own subscriber and callback, so
 * nothing is shared between requests.
 */
package com.zenneto.netdata.service;

import com.zenneto.im.bean.SendMessageRequest;
import com.zenneto.im.bean.UserLastMsgResponse;
import com.zenneto.im.bean.UserMsgInfosResponse;
import com.zenneto.netdata.api.IIMAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.netdata.beans.IntegerResultResponse;
import com.zenneto.netdata.beans.LongResultResponse;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.im.CanOnlineResponse;
import com.zenneto.netdata.beans.im.MsgInfosResponse;
import com.zenneto.netdata.beans.im.ResultStringResponse;
import com.zenneto.netdata.beans.im.ResumeInfoResponse;
import com.zenneto.netdata.beans.im.SendLimitResponse;
import com.zenneto.netdata.beans.im.UserSigResponse;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.response.BaseResponse;
import com.zenneto.response.UsersResponse;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * 私信接口
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class IMService extends BaseOkrxService {

    /**
     * 获取私信用户签名
     */
    @ApiCheckAnnotation
    public void requestIMUserSig(OnSuccessfulListener<UserSigResponse> sucessListener, final Object... os) {
        // Each request gets its own subscriber, built with this service. The caller's listener and
        // extras live only on the subscriber and are never handed to the IIMAPI call.
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        // The trailing Object... values are stored on the subscriber as they are, and an empty
        // array is stored when none are given. The callback below never reads them.
        subscriber.setExtra(os);
        // The callback turns an IIMAPI instance into the RetrofitParams for this request.
        // requestObject supplies the instance, so this method never builds the API object itself.
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.requestIMUserSig();
            }
        };
        // IIMAPI.class tells requestObject which interface to hand to the callback. Because this
        // method is void, any reply is available only through the subscriber.
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 检查用户的私信发送量
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkSendLimit(final long userId, final String userName, OnSuccessfulListener<SendLimitResponse> sucessListener, final Object... os) {
        // This method is marked isTokenValid = true, like most methods here. Only
        // requestIMUserSig, postReportMsg, getMessageInfos and submitFollowUser use the bare
        // annotation.
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // userId and userName are passed to IIMAPI.checkSendLimit unchanged and in this
                // order. They are declared final so the anonymous callback can capture them.
                return iimapi.checkSendLimit(userId,userName);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 检查群发的私信发送量
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkGroupSendLimit(final long groupId, OnSuccessfulListener<SendLimitResponse> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // Only groupId is forwarded. The listener is typed for the same SendLimitResponse
                // as the per-user check.
                return iimapi.checkGroupSendLimit(groupId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 批量获取用户昵称
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getNameByUserIds(final String userIds, OnSuccessfulListener<UsersResponse> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // userIds is a single String for the whole batch. Nothing here splits, trims or
                // validates it, so an empty or null value is passed to IIMAPI as it is.
                return iimapi.getNameByUserIds(userIds);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 发送未读消息提醒
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void postUserUnreadMessage(final long fromuser, final int fromtype) {
        // This method takes no listener and no extras, so the caller has no hook here for the
        // server's reply.
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.postUserUnreadMessage(fromuser, fromtype);
            }
        };
        // The subscriber is created inline with no listener or extra set. The request still goes
        // through requestObject like every other method.
        requestObject(IIMAPI.class, this, new BaseSubscriber(this), retrofitApiCallback);
    }

    /**
     * 屏蔽（拉黑）用户
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void ignoreAndBlacklistUser(final long recipientUser, final int ignoreUser, OnSuccessfulListener<BaseBean> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // recipientUser is a long and ignoreUser is an int. Both are forwarded unchanged
                // in this order.
                return iimapi.ignoreAndBlacklistUser(recipientUser, ignoreUser);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * Forwards userId and code to IIMAPI.requestIMSendErrorReason without checking them. The
     * listener is typed for a ResultStringResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void requestIMSendErrorReason(final long userId, final int code, OnSuccessfulListener<ResultStringResponse> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.requestIMSendErrorReason(userId,code);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 举报消息
     */
    @ApiCheckAnnotation
    public void postReportMsg(final String msgList, final String msgId, final String groupId, OnSuccessfulListener<BaseBean> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        // Here setExtra runs before setOnSuccessfulListener, the reverse of the other methods.
        // Both still run before requestObject is called, as in every other method.
        subscriber.setExtra(os);
        subscriber.setOnSuccessfulListener(sucessListener);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // msgList, msgId and groupId are all Strings passed through unchanged in this
                // order. Null or empty values are not filtered before they reach IIMAPI.
                return iimapi.postReportMsg(msgList, msgId, groupId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 检测连网的条件
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkIMOnline(OnSuccessfulListener<CanOnlineResponse> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // The call takes no arguments. The only inputs are the listener and extras held on
                // the subscriber.
                return iimapi.checkIMOnline();
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 检查用户的私信状态
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkUserState(final long recipientUser, OnSuccessfulListener<UserStateResponse> sucessListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(sucessListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // The single recipientUser id is forwarded as given, and the reply is typed as
                // UserStateResponse.
                return iimapi.checkUserState(recipientUser);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 获取所有的私信信息
     */
    @ApiCheckAnnotation
    public void getMessageInfos(final int pageIndex, final int pageSize, OnSuccessfulListener<MsgInfosResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // pageIndex and pageSize are sent as given, in that order. Zero, negative or very
                // large values are not checked in this method.
                return iimapi.getMessageInfos(pageIndex,pageSize);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 用户关注
     */
    @ApiCheckAnnotation
    public void submitFollowUser(final long followUserId, OnSuccessfulListener<BaseNetBean> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // Only followUserId is forwarded. The listener is typed as BaseNetBean, not one of
                // the response wrappers used elsewhere in this class.
                return iimapi.submitFollowUser(followUserId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * 检测发言敏感词
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkReportWord(final String msg, OnSuccessfulListener<BooleanResultResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // The text msg is sent unchanged, with no trimming or length check in this method.
                // The result type is BooleanResultResponse.
                return iimapi.checkReportWord(msg);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * Forwards userId to IIMAPI.getResumeFlag. The listener is typed as BooleanResultResponse,
     * like checkReportWord and sendResumeInfo.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getResumeFlag(final long userId, OnSuccessfulListener<BooleanResultResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // userId is captured as a final long, so the value used is the one passed when
                // getResumeFlag was called.
                return iimapi.getResumeFlag(userId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }


    /**
     * This method takes no request arguments. The callback calls IIMAPI.getResumeInfo with
     * nothing, and the reply is typed as ResumeInfoResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true )
    public void getResumeInfo(OnSuccessfulListener<ResumeInfoResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.getResumeInfo();
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * Forwards busiUserId unchanged to IIMAPI.sendResumeInfo, with a BooleanResultResponse
     * listener.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void sendResumeInfo(final long busiUserId, OnSuccessfulListener<BooleanResultResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.sendResumeInfo(busiUserId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * Forwards userId to IIMAPI.delUser, and the reply is typed as BaseResponse. Nothing local is
     * changed here, since the class holds no state.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void delUser (final long userId, OnSuccessfulListener<BaseResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.delUser(userId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * The arguments go to IIMAPI.setReadStatus as lastMsgId first and userId second, the reverse
     * of this method's parameter order. Keep that order if either signature changes. With userId =
     * 5 and lastMsgId = 90, the call becomes setReadStatus(90, 5).
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setReadStatus(final long userId, final long lastMsgId, OnSuccessfulListener<BaseResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // Both values are longs, so swapping them compiles without error. Only this order
                // is correct for the shown IIMAPI call.
                return iimapi.setReadStatus(lastMsgId,userId);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * The whole SendMessageRequest is captured, not copies of its fields, so its getters run only
     * when the callback is invoked.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void sendMessage(final SendMessageRequest request, OnSuccessfulListener<LongResultResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // Seven values are read from request in a fixed order: message type, content,
                // recipient, source type, image URL, width and height. That order must match
                // IIMAPI.sendMessage. A null request fails inside this callback, not when
                // sendMessage is entered.
                return iimapi.sendMessage(request.getMsgType(), request.getContent(), request.getRecipientUser(),
                        request.getSourceType(), request.getImageUrl(), request.getWidth(), request.getHeight());
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * Takes no request arguments. The reply is typed as UserLastMsgResponse, from the im bean
     * package rather than netdata.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserLastMsgInfos(OnSuccessfulListener<UserLastMsgResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.getUserLastMsgInfos();
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * Takes no request arguments. The count comes back wrapped in an IntegerResultResponse.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserUnReadInfoNum(OnSuccessfulListener<IntegerResultResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                return iimapi.getUserUnReadInfoNum();
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }

    /**
     * fromUserId, msgId and infoType are forwarded to IIMAPI.getUserMsgInfos in that same order,
     * with no checks.
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserMsgInfos(final long fromUserId, final long msgId, final int infoType, OnSuccessfulListener<UserMsgInfosResponse> successfulListener, final Object... os) {
        BaseSubscriber subscriber = new BaseSubscriber(this);
        subscriber.setOnSuccessfulListener(successfulListener);
        subscriber.setExtra(os);
        Func2 retrofitApiCallback = new Func2<RetrofitParams, IIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IIMAPI iimapi, HashMap<String, Object> stringObjectHashMap) {
                // Unlike setReadStatus, the arguments here keep this method's parameter order.
                return iimapi.getUserMsgInfos(fromUserId,msgId, infoType);
            }
        };
        requestObject(IIMAPI.class, this, subscriber, retrofitApiCallback);
    }
}
