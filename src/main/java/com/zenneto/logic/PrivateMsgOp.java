/*
 * Loads one conversation's chat history a page at a time, drawing on the local message database
 * and the IM server, for both ordinary chats and dating chats. loadMsg and loadDatingMsg follow
 * the same path. With no anchor id, or with info type 1, they go straight to the server.
 * Otherwise, if the anchor message is stored locally, they read a page from the database. A full
 * page is returned as it is. A short page is kept, and the server fills in the rest from the last
 * stored id. Server failures fall back to the rows already gathered or to a database read, and
 * every result reaches the caller through MsgListResponse.
 */
package com.zenneto.logic;

import android.content.Context;

import com.zenneto.data.MsgChatInfo;
import com.zenneto.im.ConversationInfo;
import com.zenneto.im.IMMessage;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.bean.CIMTransform;
import com.zenneto.im.bean.MessageBean;
import com.zenneto.im.db.DBMessageBean;
import com.zenneto.im.db.DBMessageManager;
import com.zenneto.im.manager.CIMMessageListGetOption;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.events.Action1;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PrivateMsgOp {
    /**
     * Result callback for a page request; onSuccess receives the database rows first, followed by
     * any server rows appended after them.
     */
    public interface MsgListResponse{
        void onSuccess(List<MsgChatInfo> msgs);
        void onFailure();
    }
    private Context mContext;
    /**
     * Used on the calling thread to check whether an anchor id exists and to read max ids;
     * loadDBMsgs creates its own manager instead.
     */
    private DBMessageManager dbManager;
    private ConversationInfo conversationInfo;


    /**
     * The conversation is passed to every imToChatMessages call, so one instance serves a single
     * conversation.
     */
    public PrivateMsgOp(Context context,ConversationInfo conversationInfo) {
        this.mContext = context;
        this.conversationInfo = conversationInfo;
        init();
    }

    private void init(){
        dbManager = new DBMessageManager(mContext);
    }
    private List<MsgChatInfo> getTopMsgs(List<MsgChatInfo> msgs){
        if(msgs.size() == 15){
            return msgs;
        }
        List<MsgChatInfo> newMsgs = new ArrayList<>();
        for(int i = 0; i<15;i++){
            newMsgs.add(msgs.get(i));
        }
        return newMsgs;
    }

    /**
     * Converts the server list and, when an earlier database page exists, appends it to that list
     * so the caller gets database rows followed by server rows.
     */
    private void loadMsgOnSuccess(IMMessage imMessage,List<CIMMessage> mCIMMessage,List<MsgChatInfo> orgList,MsgListResponse responseHandler){
        List<MsgChatInfo> msgs = imMessage.imToChatMessages(mCIMMessage,conversationInfo);
        if(orgList != null){
            orgList.addAll(msgs);
            responseHandler.onSuccess(orgList);
        }else{
            responseHandler.onSuccess(msgs);
        }
    }

    /**
     * With info type 1 the request goes to the server only, so a failure is reported as such.
     * Otherwise any rows already read from the database count as success, and an empty collection
     * triggers a fresh database read from the current anchor.
     */
    private void loadMsgOnError(IMMessage imMessage,final CIMMessageListGetOption option,final List<MsgChatInfo>orgList,final MsgListResponse responseHandler, final boolean isDating){
        if(option.getInfoType() == 1){
            responseHandler.onFailure();
            return;
        }
        if(orgList != null && orgList.size() > 0){
            responseHandler.onSuccess(orgList);
        }else{
            // The database read uses option's current last id, which may already have been moved
            // forward by the short-page step in loadMsg.
            loadDBMsgs(imMessage,option.getUserId(), option.getLastMsgId(), option.getCount(), new Action1<List<MsgChatInfo>>() {
                @Override
                public void call(List<MsgChatInfo> msgs) {
                    responseHandler.onSuccess(msgs);
                }
            }, isDating);
        }
    }


    public void loadMsg(final IMMessage imMessage,final CIMMessageListGetOption option, final MsgListResponse responseHandler){
        // An anchor of 0 means there is no known message to page from, so the database is skipped
        // and a null orgList tells loadMsgOnSuccess to return only server rows.
        if (option.getLastMsgId() == 0 || option.getInfoType() == 1) {
            loadMsg(imMessage,option,null,responseHandler,false);
        } else {
            final List<MsgChatInfo> orgList = new ArrayList<>();
            // The local cache is used only when the anchor message itself is stored; otherwise an
            // empty list is handed to the server path.
            if(dbManager.isMsgExist(option.getLastMsgId())){
                loadDBMsgs(imMessage,option.getUserId(), option.getLastMsgId(),option.getCount(), new Action1<List<MsgChatInfo>>() {
                    @Override
                    public void call(List<MsgChatInfo> msgs) {
                        // Example with count 15: a database read of 15 rows returns directly. A
                        // read of 6 keeps those 6, moves the anchor to the sixth row's id, and
                        // asks the server for the rest.
                        if(msgs.size() >= option.getCount()){
                            responseHandler.onSuccess(msgs);
                        }else{
                            orgList.addAll(msgs);
                            if(msgs.size() > 0){
                                // This changes the caller's option object, so the moved anchor is
                                // visible after the call and is reused by the error fallback.
                                option.setLastMsgId(msgs.get(msgs.size()-1).getMessage().getMsgID());
                            }
                            // The server request still uses option.getCount(), so the combined
                            // list handed back can be longer than one page.
                            loadMsg(imMessage,option,orgList,responseHandler,false);
                        }
                    }
                }, false);
            }else{
                loadMsg(imMessage,option,orgList,responseHandler,false);
            }
        }
    }


    /**
     * A null item, or an item without a message, yields anchor 0, which sends loadMsg straight to
     * the server.
     */
    public CIMMessageListGetOption getMessageOption(MsgChatInfo item, long toId,int type) {
        long maxMsgId = 0;
        if (item != null) {
            if (item.getMessage() != null) {
                maxMsgId = item.getMessage().getMsgID();
            }
        }
        return getMessageOption(maxMsgId,toId,type);
    }

    public CIMMessageListGetOption getMessageOption(long maxMsgId , long toId,int type) {
        CIMMessageListGetOption option = new CIMMessageListGetOption();
        option.setInfoType(type);
        option.setLastMsgId(maxMsgId);
        option.setUserId(toId);
        // The page size of 15 is fixed here; loadMsg compares database results against this count.
        option.setCount(15);
        return option;
    }

    /**
     * Chooses the dating or ordinary server call, and sends both an asynchronous onError and a
     * synchronous exception into the same loadMsgOnError fallback.
     */
    private void loadMsg(final IMMessage imMessage,final CIMMessageListGetOption option,final List<MsgChatInfo>orgList, final MsgListResponse responseHandler, final boolean isDating){
        try {
            IMMessage.GetListener responseListener = new IMMessage.GetListener() {

                @Override
                public void onError(int errorCode, String errorMessage) {
                    loadMsgOnError(imMessage,option,orgList,responseHandler,isDating);

                }

                @Override
                public void onSuccess(List<CIMMessage> list) {
                    loadMsgOnSuccess(imMessage,list,orgList,responseHandler);
                }
            };
            if(isDating){
                imMessage.getDatingMessages(option,responseListener);
            }else{
                imMessage.getMessages(option,responseListener);
            }
        } catch (Exception e) {
            loadMsgOnError(imMessage,option,orgList,responseHandler,isDating);
        }
    }
/**
 * Reads stored rows through ChRxJavaUtils and hands the converted list to callback in onNext; the
 * Function receives no input, so its Object argument is unused.
 */
private void loadDBMsgs(final IMMessage imMessage, final long userId, final long msgId, final int count, final Action1<List<MsgChatInfo>> callback, final boolean isDating){
    ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, List<MsgChatInfo>>() {
        @Override
        public List<MsgChatInfo> apply(Object o) throws Exception {
            // Builds a manager from the application context rather than using the field, so the
            // work does not depend on the context this instance was given.
            Context appContext = MyApplication.getInstance().getApplicationContext();
            DBMessageManager dbManager = new DBMessageManager(appContext);
            // isDating picks which stored message set is read, matching the server call chosen in
            // loadMsg.
            List<DBMessageBean> dbMsgs = isDating?dbManager.getDatingMsgs(userId, msgId, count):dbManager.getMsgs(userId, msgId, count);
            List<MessageBean> infos = new ArrayList<>();
            for(DBMessageBean bean:dbMsgs){
                // Each row stores the message as JSON, which is parsed into a MessageBean,
                // converted to a CIMMessage and then to a chat item, the same form the server path
                // produces.
                infos.add(JsonUtils.parseT(bean.getData(),MessageBean.class));
            }
            List<CIMMessage> cimMessages = new ArrayList<>();
            for(MessageBean bean:infos){
                cimMessages.add(CIMTransform.toMessage(bean));
            }
            return imMessage.imToChatMessages(cimMessages, conversationInfo);
        }
    }, "io_get_message").subscribe(new DefaultChRxObserver<List<MsgChatInfo>>() {
        @Override
        public void onNext(List<MsgChatInfo> infos) {
            callback.call(infos);
        }
    });
}
    /**
     * Reads the highest stored message id for a user through the async helper and delivers it to
     * callback.
     */
    public void getMaxMsgId(final long userId, final Action1<Long> callback){
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Long>() {
            @Override
            public Long apply(Object o) throws Exception {
                return dbManager.getMaxMsgId(userId);
            }
        }, "").subscribe(new DefaultChRxObserver<Long>() {
            @Override
            public void onNext(Long msgId) {
                callback.call(msgId);
            }
        });
    }

    /**
     * Same flow as loadMsg, but every database check, database read and server call uses the
     * dating variant.
     */
    public void loadDatingMsg(final IMMessage imMessage, final CIMMessageListGetOption option,final MsgListResponse responseHandler) {
        if (option.getLastMsgId() == 0 || option.getInfoType() == 1) {
            loadMsg(imMessage,option,null,responseHandler,true);
        } else {
            final List<MsgChatInfo> orgList = new ArrayList<>();
            // Checks the anchor against stored dating messages instead of ordinary ones.
            if(dbManager.isDatingMsgExist(option.getLastMsgId())){
                loadDBMsgs(imMessage,option.getUserId(), option.getLastMsgId(),option.getCount(), new Action1<List<MsgChatInfo>>() {
                    @Override
                    public void call(List<MsgChatInfo> msgs) {
                        if(msgs.size() >= option.getCount()){
                            responseHandler.onSuccess(msgs);
                        }else{
                            orgList.addAll(msgs);
                            if(msgs.size() > 0){
                                option.setLastMsgId(msgs.get(msgs.size()-1).getMessage().getMsgID());
                            }
                            loadMsg(imMessage,option,orgList,responseHandler,true);
                        }
                    }
                }, true);
            }else{
                loadMsg(imMessage,option,orgList,responseHandler,true);
            }
        }
    }

    /**
     * Dating variant of getMaxMsgId, reading from the dating message store.
     */
    public void getDatingMaxMsgId(final long userId, final Action1<Long> callback){
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Long>() {
            @Override
            public Long apply(Object o) throws Exception {
                return dbManager.getDatingMaxMsgId(userId);
            }
        }, "").subscribe(new DefaultChRxObserver<Long>() {
            @Override
            public void onNext(Long msgId) {
                callback.call(msgId);
            }
        });
    }
}
