/*
 * Sends the chat requests: unread counts, conversation lists, message fetch and send, read
 * receipts, user state, blocking and reporting. Each method creates a BaseSubscriber for this
 * service, attaches the caller's listener and extra values, and passes IDatingIMAPI to the
 * inherited requestObject along with a Func2 that turns the arguments into RetrofitParams. Results
 * arrive only through the listener. The class keeps no fields, so its calls do not depend on each
 * other. The methods require isTokenValid = true, except postReportMsg.
 */
package com.zenneto.netdata.service;

import com.zenneto.im.bean.SendMessageRequest;
import com.zenneto.im.bean.UserMsgInfosResponse;
import com.zenneto.netdata.api.IDatingIMAPI;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.LongResultResponse;
import com.zenneto.netdata.beans.dating.DatingLastMsgResponse;
import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResponse;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.zenneto.response.BaseResponse;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * Every method has the same shape as its neighbours, so a new endpoint only needs its own
 * subscriber setup and a Func2 that calls the matching IDatingIMAPI method.
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class DatingIMService extends BaseOkrxService {
    /**
     * 获取空气未读消息数
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserNoReadInfoNum(OnSuccessfulListener<DatingUnreadMsgNumberResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                // No arguments are sent, and the listener receives a
                // DatingUnreadMsgNumberResponse.
                return service.getUserNoReadInfoNum();
            }
        });
    }

    /**
     * 获取有聊天消息的用户列表
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserLastMsgInfos(OnSuccessfulListener<DatingLastMsgResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                return service.getUserLastMsgInfos();
            }
        });
    }

    /**
     * 删除聊天的用户
     *
     * @param userId 聊天对方用户ID
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void delUser(final long userId, OnSuccessfulListener<BaseResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                // Only the other user's id is sent, and the listener receives a BaseResponse.
                return service.delUser(userId);
            }
        });
    }

    /**
     * 消息已读后设置消息状态
     *
     * @param userId 发送人userId (fromUserId)
     * @param lastMsgId 该会话的最后一条消息ID
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void setReadStatus(final long userId, final long lastMsgId, OnSuccessfulListener<BaseResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);
        // Here the Func2 is stored in a local variable before being passed on, which behaves the
        // same as the inline form the other methods use.
        Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>> action = new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                // The IDatingIMAPI call takes lastMsgId first and userId second, which is the
                // reverse of this method's parameter order. For example, setReadStatus(7, 120,
                // ...) calls setReadStatus(120, 7).
                return service.setReadStatus(lastMsgId, userId);
            }
        };
        requestObject(IDatingIMAPI.class, this, baseSubscriber, action);
    }

    /**
     * 发送消息给聊天者
     *
     * @param request 请求
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void sendMessage(final SendMessageRequest request, OnSuccessfulListener<LongResultResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                // Seven fields are read from request, in this order: message type, content,
                // recipient, source type, image URL, width and height. The image fields are sent
                // even for text messages, with whatever values request holds.
                return service.sendMessage(request.getMsgType(), request.getContent(),
                        request.getRecipientUser(), request.getSourceType(), request.getImageUrl(), request.getWidth(), request.getHeight());
            }
        });
    }

    /**
     * 获取聊天消息
     *
     * @param fromUserId 聊天人用户ID
     * @param msgId 消息ID
     * @param infoType 获取类型
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void getUserMsgInfos(final long fromUserId, final long msgId, final int infoType, OnSuccessfulListener<UserMsgInfosResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);
        Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>> action = new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                // The three values keep the order of this method's parameters, and the listener
                // receives a UserMsgInfosResponse.
                return service.getUserMsgInfos(fromUserId, msgId, infoType);
            }
        };
        requestObject(IDatingIMAPI.class, this, baseSubscriber, action);
    }

    /**
     * 获取光晕用户的状态
     *
     * @param recipientUser 光晕用户ID
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void checkUserState(final long recipientUser, OnSuccessfulListener<UserStateResponse> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> stringObjectHashMap) {
                // Only the recipient's id is sent, and the result comes back as a
                // UserStateResponse.
                return service.checkUserState(recipientUser);
            }
        });
    }

    /**
     * 拉黑/取消拉黑用户
     *
     * @param recipientUser 被拉黑用户
     * @param ignoreUser 是否在自己的黑名单
     */
    @ApiCheckAnnotation(isTokenValid = true)
    public void ignoreAndBlacklistUser(final long recipientUser, final int ignoreUser, OnSuccessfulListener<BaseBean> listener, Object ... extra) {
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(extra);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {

            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> stringObjectHashMap) {
                // ignoreUser is an int that is passed through without range checking, so the same
                // call both blocks and unblocks, depending on the value the caller chooses.
                return service.ignoreAndBlacklistUser(recipientUser, ignoreUser);
            }
        });
    }

    /**
     * 点击举报按钮
     *
     * @param msgList 关联消息Id
     */
    @ApiCheckAnnotation
    public void postReportMsg(final String msgList, OnSuccessfulListener<BaseBean> listener, Object ... extra) {
        // Unlike the other methods in this class, this one is annotated without isTokenValid =
        // true. It also sets the extras before the listener, but since both are just stored on the
        // subscriber before the request is made, the order makes no difference.
        BaseSubscriber baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setExtra(extra);
        baseSubscriber.setOnSuccessfulListener(listener);

        requestObject(IDatingIMAPI.class, this, baseSubscriber, new Func2<RetrofitParams, IDatingIMAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(IDatingIMAPI service, HashMap<String, Object> params) {
                // msgList is a single String holding the related message ids, forwarded as given.
                return service.postReportMsg(msgList);
            }
        });
    }
}
