/*
 * Implements message operations over two HTTP services, IMService for regular messages and
 * DatingIMService for dating messages, with the same flow for each. A send builds a
 * SendMessageRequest from the message's type and element and posts it; on state 1 it writes the
 * server-assigned id into the message before onSuccess. A history fetch stores each returned
 * MessageBean in the local database off the caller's path and, once that is done, hands the list
 * to the callback in reverse server order. Every failure reaches the callback as onError with code
 * 0.
 */
package com.zenneto.im.manager;

import android.content.Context;

import com.zenneto.im.bean.CIMImageElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTransform;
import com.zenneto.im.bean.ImageElement;
import com.zenneto.im.bean.Message;
import com.zenneto.im.bean.MessageBean;
import com.zenneto.im.bean.SendMessageRequest;
import com.zenneto.im.bean.TextElement;
import com.zenneto.im.bean.UserMsgInfosResponse;
import com.zenneto.im.db.DBMessageBean;
import com.zenneto.im.db.DBMessageManager;
import com.zenneto.netdata.beans.LongResultResponse;
import com.zenneto.netdata.service.DatingIMService;
import com.zenneto.netdata.service.IMService;
import com.zenneto.response.BaseResponse;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action0;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CIMMessageManagerImpl extends CIMMessageManager{

    /**
     * Both services are built once in the private constructor and shared by every call on the
     * singleton.
     */
    private IMService imService;
    private DatingIMService datingIMService;

    private CIMMessageManagerImpl(){

        imService = new IMService();
        datingIMService = new DatingIMService();
    }

    private static class CIMMessageManagerImplHolder
    {
        private static final CIMMessageManagerImpl cIMMessageManagerImpl = new CIMMessageManagerImpl();
    }

    static CIMMessageManagerImpl getInstance()
    {
        return CIMMessageManagerImplHolder.cIMMessageManagerImpl;
    }

    @Override
    public void getMessageList(final CIMMessageListGetOption option, final CIMValueCallback<List<CIMMessage>> callback) {

        // The callback may be null here, whereas the send and mark-read methods call theirs
        // without a null check.
        imService.getUserMsgInfos(option.getUserId(), option.getLastMsgId(), option.getInfoType(), new OnSuccessfulListener<UserMsgInfosResponse>() {
            @Override
            public void onSuccessful(final UserMsgInfosResponse userMsgInfosResponse, DataType dataType, Object... objects) {

                // A state other than 1 or a null list counts as an error; an empty list succeeds
                // with an empty result and skips the database.
                if (userMsgInfosResponse.getState()!= 1 || userMsgInfosResponse.getResult() == null){
                    if(callback!=null){
                        callback.onError(0,"");
                    }
                    return;
                }

                if(userMsgInfosResponse.getResult().size()<1){
                    if (callback != null) callback.onSuccess(new ArrayList<>());
                    return;
                }

                // The callback waits until the batch is stored, so callers only see messages after
                // they are persisted. The order is reversed: a result of [m3, m2, m1] reaches the
                // callback as [m1, m2, m3].
                putMessagesToDB(option.getUserId(), userMsgInfosResponse.getResult(), new Action0() {
                            @Override
                            public void call() {
                                if (callback == null) return;

                                List<CIMMessage> cimMessages = new ArrayList<>();
                                for (int i = userMsgInfosResponse.getResult().size() - 1; i >= 0; i--) {
                                    cimMessages.add(CIMTransform.toMessage(userMsgInfosResponse.getResult().get(i)));
                                }
                                callback.onSuccess(cimMessages);
                            }
                        });
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if(callback!=null){
                    callback.onError(0,"");
                }
            }
        });
    }

    @Override
    public void sendMessage(final CIMMessage message, long recipientUserId, final CIMSendCallback<CIMMessage> sendCallbacklistener) {

        // An unsupported message type yields a null request and fails at once, with no network
        // call.
        SendMessageRequest request = getSendMessageRequest(message,recipientUserId);

        if (request == null){
            sendCallbacklistener.onError(0,"");
            return;
        }

        imService.sendMessage(request, new OnSuccessfulListener<LongResultResponse>() {
            @Override
            public void onSuccessful(LongResultResponse longResultResponse, DataType dataType, Object... objects) {

                if (longResultResponse.getState() != 1){
                    sendCallbacklistener.onError(0,"");
                    return;
                }

                // The server's id replaces the message's id in place, and the same object is
                // passed back to the caller.
                message.getMessage().setMsgId(longResultResponse.getResult());

                sendCallbacklistener.onSuccess(message);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                sendCallbacklistener.onError(0,"");
            }
        });

    }

    /**
     * Picks the request fields by msgType. Text and custom types send the text element's text as
     * content, images send width, height and URL, and any other type returns null.
     */
    private SendMessageRequest getSendMessageRequest(CIMMessage message,long recipientUserId){

        SendMessageRequest request = new SendMessageRequest();

        request.setRecipientUser(recipientUserId);

        request.setMsgType(message.getMessage().getMsgType());

        if (message.getMessage().getMsgType().equals("TIMTextElem") || message.getMessage().getMsgType().equals("TIMCustomElem")){

            request.setContent(message.getTextElem().getText());

        }else if(message.getMessage().getMsgType().equals("TIMImageElem")){

            CIMImageElem imageElem = message.getImageElem();
            request.setWidth(imageElem.getWidth());
            request.setHeight(imageElem.getHeight());
            request.setImageUrl(imageElem.getUrl());

        }else{
            return null;
        }
        return request;
    }

    @Override
    public CIMMessage createTextMessage(String text) {

        // The type string set here is what getSendMessageRequest matches, so it must stay
        // "TIMTextElem" for the message to be sendable.
        CIMMessage message = new CIMMessage();
        Message msg = message.getMessage();
        msg.setMsgType("TIMTextElem");

        TextElement textElement = new TextElement();
        textElement.setText(text);
        msg.addElement(textElement);

        return message;
    }

    @Override
    public CIMMessage createImageMessage(String imagePath) {

        CIMMessage message = new CIMMessage();
        Message msg = message.getMessage();
        msg.setMsgType("TIMImageElem");

        // Only the local path is stored on the element, and the type must stay "TIMImageElem" for
        // getSendMessageRequest to accept the message.
        ImageElement imageElement = new ImageElement();
        imageElement.setPath(imagePath);
        msg.addElement(imageElement);

        return message;
    }

    @Override
    public void markMessageAsRead(long userId, long msgId, final CIMCallback callback) {

        // The callback is required, because both outcomes call it without a null check.
        imService.setReadStatus(userId,msgId, new OnSuccessfulListener<BaseResponse>() {
            @Override
            public void onSuccessful(BaseResponse baseResponse, DataType dataType, Object... objects) {

                if (baseResponse.getState() != 1){
                    callback.onError(0, "");
                    return;
                }

                callback.onSuccess();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                callback.onError(0, "");
            }
        });

    }

    private void putMessagesToDB(long userId,List<MessageBean> messageBeans, final Action0 action0){
        putMessagesToDB(userId, messageBeans, action0, false);
    }

    /**
     * Converts each bean to a row holding userId, msgId and the whole bean as JSON, then writes
     * the batch in one call through addDatingMsgs or addMsgs depending on isDating. An empty list
     * runs action0 at once on the caller's thread. Otherwise action0 runs only from onNext, so it
     * is not called if the write throws.
     */
    private void putMessagesToDB(final long userId, final List<MessageBean> messageBeans, final Action0 action0, final boolean isDating){

        if (messageBeans.size()<1){
            action0.call();
            return;
        }

        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object o) throws Exception {

                List<DBMessageBean> messages = new ArrayList<>();
                for(final MessageBean messageBean : messageBeans){

                    DBMessageBean bean = new DBMessageBean();
                    bean.setForumUser(userId);
                    bean.setMsgId(messageBean.getMsgId());
                    bean.setData(JsonUtils.toJson(messageBean));
                    messages.add(bean);
                }
                Context context = MyApplication.getInstance().getApplicationContext();
                DBMessageManager manager = new DBMessageManager(context);

                if (isDating){
                    manager.addDatingMsgs(messages);
                }else{
                    manager.addMsgs(messages);
                }

                return true;
            }
        }, "io_put_message")
                .subscribe(new DefaultChRxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        action0.call();
                    }
                });
    }

    @Override
    public void getDatingMessageList(final CIMMessageListGetOption option, final CIMValueCallback<List<CIMMessage>> callback) {

        // Same flow as getMessageList, but against DatingIMService and storing with isDating set
        // to true.
        datingIMService.getUserMsgInfos(option.getUserId(), option.getLastMsgId(), option.getInfoType(), new OnSuccessfulListener<UserMsgInfosResponse>() {
            @Override
            public void onSuccessful(final UserMsgInfosResponse userMsgInfosResponse, DataType dataType, Object... objects) {

                if (userMsgInfosResponse.getState()!= 1 || userMsgInfosResponse.getResult() == null){
                    if(callback!=null){
                        callback.onError(0,"");
                    }
                    return;
                }

                if(userMsgInfosResponse.getResult().size()<1){
                    if (callback != null) callback.onSuccess(new ArrayList<>());
                    return;
                }

                putMessagesToDB(option.getUserId(), userMsgInfosResponse.getResult(), new Action0() {
                    @Override
                    public void call() {
                        if (callback == null) return;

                        List<CIMMessage> cimMessages = new ArrayList<>();
                        for (int i = userMsgInfosResponse.getResult().size() - 1; i >= 0; i--) {
                            cimMessages.add(CIMTransform.toMessage(userMsgInfosResponse.getResult().get(i)));
                        }
                        callback.onSuccess(cimMessages);
                    }
                },true);

            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                if(callback!=null){
                    callback.onError(0,"");
                }
            }
        });

    }

    @Override
    public void sendDatingMessage(final CIMMessage message, long recipientUserId, final CIMSendCallback<CIMMessage> sendCallbacklistener) {

        // Same as sendMessage but against DatingIMService, except that a state other than 1 passes
        // the server's message text to onError.
        SendMessageRequest request = getSendMessageRequest(message,recipientUserId);

        if (request == null){
            sendCallbacklistener.onError(0,"");
            return;
        }

        datingIMService.sendMessage(request, new OnSuccessfulListener<LongResultResponse>() {
            @Override
            public void onSuccessful(LongResultResponse longResultResponse, DataType dataType, Object... objects) {

                if (longResultResponse.getState() != 1){
                    sendCallbacklistener.onError(0,longResultResponse.getMessage());
                    return;
                }

                message.getMessage().setMsgId(longResultResponse.getResult());

                sendCallbacklistener.onSuccess(message);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                sendCallbacklistener.onError(0,"");
            }
        });
    }

    @Override
    public void markDatingMessageAsRead(long userId, long msgId, final CIMCallback callback) {

        // Same as markMessageAsRead but against DatingIMService, and the callback is again
        // required.
        datingIMService.setReadStatus(userId,msgId, new OnSuccessfulListener<BaseResponse>() {
            @Override
            public void onSuccessful(BaseResponse baseResponse, DataType dataType, Object... objects) {

                if (baseResponse.getState() != 1){
                    callback.onError(0, "");
                    return;
                }

                callback.onSuccess();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                callback.onError(0, "");
            }
        });
    }
}
