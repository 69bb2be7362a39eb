/*
 * Implements the conversation manager as a lazily created singleton that works with two network
 * services and fresh local database helpers. A dating list is either read straight from the local
 * database or fetched from the server, trimmed, stored locally and then returned. Both paths end
 * in toConversations, which turns each last-message row into a conversation seen from the
 * logged-in user. A delete goes to the server first and clears the local last-message row and
 * messages only after a state of 1. Each transport error callback reports code 0 with an empty
 * description.
 */
package com.zenneto.im.manager;

import com.zenneto.config.ChInfoManager;
import com.zenneto.im.bean.CIMTransform;
import com.zenneto.im.bean.UserLastMsgBean;
import com.zenneto.im.db.DBConversationManager;
import com.zenneto.im.db.DBMessageManager;
import com.zenneto.netdata.beans.dating.DatingLastMsgBean;
import com.zenneto.netdata.beans.dating.DatingLastMsgResponse;
import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResponse;
import com.zenneto.netdata.service.DatingIMService;
import com.zenneto.netdata.service.IMService;
import com.zenneto.response.BaseResponse;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.List;

class CIMConversationManagerImpl extends CIMConversationManager {

    /**
     * Option type that selects the local database; any other type goes to the server.
     */
    private static final int TYPE_LOCAL = 1;

    /**
     * Used only by the non-dating delete; all the dating calls go through datingIMService.
     */
    private final IMService imService = new IMService();
    private final DatingIMService datingIMService = new DatingIMService();

    /**
     * Holder idiom: the class loader creates INSTANCE on the first getInstance call, without
     * explicit locking.
     */
    private static class Holder {
        private static final CIMConversationManagerImpl INSTANCE = new CIMConversationManagerImpl();
    }

    static CIMConversationManagerImpl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Creates a new helper on each call, bound to the application context rather than to an
     * activity.
     */
    private DBConversationManager conversationDB() {
        return new DBConversationManager(MyApplication.getInstance().getApplicationContext());
    }

    private DBMessageManager messageDB() {
        return new DBMessageManager(MyApplication.getInstance().getApplicationContext());
    }

    @Override
    public void getDatingConversationList(final CIMConversationListGetOption option,
                                          final CIMValueCallback<List<CIMConversation>> callback) {
        // The local path calls back synchronously on the calling thread, before this method
        // returns.
        if (option.getType() == TYPE_LOCAL) {
            callback.onSuccess(toConversations(conversationDB().getDatingLastMsgs(option.getMaxNum(),
                    option.getExcludeUserId(), option.getLastSendTime())));
            return;
        }
        datingIMService.getUserLastMsgInfos(new OnSuccessfulListener<DatingLastMsgResponse>() {
            @Override
            public void onSuccessful(DatingLastMsgResponse response, DataType dataType, Object... objects) {
                // A state other than 1, or a missing result, becomes an error with the server's
                // message, and nothing is stored.
                if (response.getState() != 1 || response.getResult() == null) {
                    callback.onError(0, response.getMessage());
                    return;
                }
                List<UserLastMsgBean> beans = new ArrayList<>();
                for (DatingLastMsgBean item : response.getResult()) {
                    // Keeps at most maxNum rows in server order; for example, 30 rows with maxNum
                    // 20 keep the first 20.
                    if (beans.size() >= option.getMaxNum()) {
                        break;
                    }
                    beans.add(toLastMsg(item));
                }
                // The trimmed rows are written to the local copy before the callback receives
                // them.
                conversationDB().addDatingLastMsgs(beans);
                callback.onSuccess(toConversations(beans));
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Transport errors carry no detail: code 0 and an empty description.
                callback.onError(0, "");
            }
        });
    }

    @Override
    public void getDatingTotalUnreadMessageCount(final CIMValueCallback<Integer> callback) {
        datingIMService.getUserNoReadInfoNum(new OnSuccessfulListener<DatingUnreadMsgNumberResponse>() {
            @Override
            public void onSuccessful(DatingUnreadMsgNumberResponse response, DataType dataType, Object... objects) {
                if (response.getState() != 1 || response.getResult() == null) {
                    callback.onError(0, response.getMessage());
                    return;
                }
                // Passes on only the unread total; getResult() was checked for null above.
                callback.onSuccess(response.getResult().getNoReadMsgCount());
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                callback.onError(0, "");
            }
        });
    }

    @Override
    public void delConversation(final long userId, final CIMCallback callback) {
        imService.delUser(userId, new OnSuccessfulListener<BaseResponse>() {
            @Override
            public void onSuccessful(BaseResponse response, DataType dataType, Object... objects) {
                // Here the error code is the server state, unlike the 0 used for transport errors.
                if (response.getState() != 1) {
                    callback.onError(response.getState(), "");
                    return;
                }
                // Removes the local last-message row and all messages with userId only after the
                // server agreed; a failed call leaves them in place.
                conversationDB().deleteLastMsg(userId);
                messageDB().delAllMsgs(userId);
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                callback.onError(0, "");
            }
        });
    }

    @Override
    public void delDatingConversation(final long userId, final CIMCallback callback) {
        datingIMService.delUser(userId, new OnSuccessfulListener<BaseResponse>() {
            @Override
            public void onSuccessful(BaseResponse response, DataType dataType, Object... objects) {
                if (response.getState() != 1) {
                    callback.onError(response.getState(), "");
                    return;
                }
                // Same cleanup as delConversation, but on the dating tables.
                conversationDB().deleteDatingLastMsg(userId);
                messageDB().delDatingAllMsgs(userId);
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                callback.onError(0, "");
            }
        });
    }

    /**
     * Marks the conversation with userId as read in the local copy.
     */
    @Override
    public void updateDatingUnreadNum(long userId) {
        conversationDB().updateDatingUnreadNum(userId);
    }

    /**
     * Copies a server row field by field; the send time comes from the server row's Unix time
     * field.
     */
    private UserLastMsgBean toLastMsg(DatingLastMsgBean item) {
        UserLastMsgBean bean = new UserLastMsgBean();
        bean.setUserLastMsgId(item.getUserLastMsgID());
        bean.setFromUser(item.getFromUser());
        bean.setFromUserName(item.getFromUserName());
        bean.setFromUserAvatar(item.getFromUserAvatar());
        bean.setRecipientUser(item.getRecipientUser());
        bean.setRecipientUserName(item.getRecipientUserName());
        bean.setRecipientUserAvatar(item.getRecipientUserAvatar());
        bean.setContent(item.getContent());
        bean.setUnReadMsgNum(item.getUnReadMsgNum());
        bean.setLastSendTime(item.getLastSendTimeUnix());
        bean.setFromType(item.getFromType());
        return bean;
    }

    /**
     * The peer of a conversation is the side that is not the logged-in user.
     */
    private List<CIMConversation> toConversations(List<UserLastMsgBean> beans) {
        // Read once per list; each row's sender is compared with it below.
        long me = ChInfoManager.INSTANCE.getUserId();
        List<CIMConversation> list = new ArrayList<>();
        // A null list gives an empty, non-null list.
        if (beans == null) {
            return list;
        }
        for (UserLastMsgBean bean : beans) {
            // Example: with me as 7, a row from 7 to 9 gives peer 9 with the recipient's name and
            // avatar, and a row from 9 to 7 gives peer 9 with the sender's name and avatar.
            boolean fromMe = bean.getFromUser() == me;
            CIMConversation conversation = new CIMConversation();
            conversation.setUserID(fromMe ? bean.getRecipientUser() : bean.getFromUser());
            conversation.setShowName(fromMe ? bean.getRecipientUserName() : bean.getFromUserName());
            conversation.setFaceUrl(fromMe ? bean.getRecipientUserAvatar() : bean.getFromUserAvatar());
            // Recipient fields are copied as they are, even when the recipient is the logged-in
            // user.
            conversation.setRecipientUser(bean.getRecipientUser());
            conversation.setRecipientUserName(bean.getRecipientUserName());
            conversation.setRecipientUserAvatar(bean.getRecipientUserAvatar());
            conversation.setContent(bean.getContent());
            conversation.setTimestamp(bean.getLastSendTime());
            conversation.setUnreadCount(bean.getUnReadMsgNum());
            conversation.setFromType(bean.getFromType());
            conversation.setLastMessage(CIMTransform.toMessage(bean));
            list.add(conversation);
        }
        return list;
    }
}
