/*
 * Runs a dating-specific private chat by overriding hooks of the shared message chat screen, so
 * each one routes to a dating variant of the message operation, IM or conversation call. Loading,
 * reading, sending, deleting and user-state checks all use the relation user from privateMsgInfo
 * as the other party. The conversation record names the dating user as owner and the relation user
 * as recipient. The gift view is hidden, and identity, resume flag, menu and report-word hooks do
 * nothing here.
 */
package com.zenneto.ui.activity;

import android.text.TextUtils;

import com.zenneto.im.ConversationInfo;
import com.zenneto.im.IMMessage;
import com.zenneto.im.bean.CIMElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.im.manager.CIMMessageListGetOption;
import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.logic.PrivateMsgOp;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.im.UserStateResponse;
import com.zenneto.netdata.service.DatingIMService;
import com.zenneto.ui.adapter.DatingMsgChatAdapter;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;

public class DatingMessageChatActivity extends MessageChatActivity {

    /**
     * Created with the activity and used for the user-state check and for ignore or blacklist
     * requests.
     */
    private DatingIMService datingIMService = new DatingIMService();

    @Override
    protected void setTitleBarText(String title) {
        // The title argument is ignored and the bar text is always built around the relation
        // user's name.
        super.setTitleBarText("与"+privateMsgInfo.getRelationUserName()+"密聊中");
    }

    @Override
    protected void loadMsg(CIMMessageListGetOption option, PrivateMsgOp.MsgListResponse callback) {
        msgOp.loadDatingMsg(imMessage,option,callback);
    }

    @Override
    protected void markMessageAsRead(long userId, long msgId) {
        // No callback is passed, so the result of marking as read is not observed here; the group
        // flag comes from privateMsgInfo.
        imMessage.markDatingMessageAsRead(userId,msgId,null, privateMsgInfo.getIsGroup());
    }

    @Override
    protected void getMaxMsgId(long userId, Action1<Long> callback) {
        msgOp.getDatingMaxMsgId(userId,callback);
    }

    @Override
    protected void sendMessage(CIMMessage msg, IMMessage.SendListener listener) {
        imMessage.sendDatingMessage(privateMsgInfo.getRelationUserID(), privateMsgInfo.getRelationUserName(), msg, listener);
    }

    @Override
    protected void sendImage(CIMMessage msg, CIMElem picCIMElem, boolean asyncLoad, IMMessage.SendListener listener) {
        // Images take the same dating send path as text: picCIMElem and asyncLoad are not used,
        // only the message and listener.
        imMessage.sendDatingMessage(privateMsgInfo.getRelationUserID(), privateMsgInfo.getRelationUserName(), msg, listener);
    }

    @Override
    protected void showSendFailErrorMsg(int code, String desc) {
        // The error code is not used; a null or empty description shows no toast at all.
        if (!TextUtils.isEmpty(desc)) {
            ToastUtils.show(desc);
        }
    }

    @Override
    protected void initPublishBox() {
        super.initPublishBox();
        // Runs after the parent setup so the gift view it built can be hidden.
        publishBox.hiddenGiftView();
    }

    @Override
    protected void createConversationInfo() {
        // The dating user is the owner and the relation user the recipient; deleteConversation
        // reads the recipient id, so this must run before any delete.
        conversationInfo = new ConversationInfo();
        conversationInfo.setUserId(privateMsgInfo.getDatingUserID());
        conversationInfo.setUserName(privateMsgInfo.getDatingUserName());
        conversationInfo.setUserImageUrl(privateMsgInfo.getDatingUserImageUrl());
        conversationInfo.setRecipientUserId(privateMsgInfo.getRelationUserID());
        conversationInfo.setRecipientUserName(privateMsgInfo.getRelationUserName());
        conversationInfo.setRecipientImageUrl(privateMsgInfo.getRelationUserImageUrl());
    }

    @Override
    protected void addPicNewMsgs(int type, ArrayList<ImageSelInfo> imgList) {
        addPicNewMsg(type,imgList);
    }

    @Override
    protected void checkUserState() {
        // The check is against the relation user only.
        datingIMService.checkUserState(privateMsgInfo.getRelationUserID(), new OnSuccessfulListener<UserStateResponse>() {
            @Override
            public void onSuccessful(UserStateResponse userStateResponse, DataType dataType, Object... objects) {
                checkUserStateOnSuccess(userStateResponse);
            }

            @Override
            public void onError(UserStateResponse userStateResponse, ErrorType errorType, Object... objects) {
                // A failed check only clears the loading flag and applies no state.
                isStateLoading = false;
            }

            @Override
            public void onCompleted(Object... objects) {
                // Runs after the request finishes, so the more button is shown whether the check
                // succeeded or not.
                showMoreBtnView();
            }
        });
    }

    @Override
    protected void getIdentity() {

    }

    @Override
    protected void getResumeFlag() {

    }

    @Override
    protected void ignoreUser(OnSuccessfulListener<BaseBean> onSuccessfulListener) {
        // Sends both ignore and blacklist in one request, with the flag taken from ignoreUserReq.
        datingIMService.ignoreAndBlacklistUser(privateMsgInfo.getRelationUserID(),ignoreUserReq.getIsIgnoreUser(),onSuccessfulListener);
    }

    @Override
    protected void setMenuList() {

    }

    @Override
    protected void initMsgChatAdapter() {
        // Uses the dating adapter in place of the shared chat adapter.
        msgAdapter = new DatingMsgChatAdapter(this, listView);
    }

    @Override
    protected void checkReportWord(CIMMessage message){

    }

    @Override
    protected void deleteConversation() {
        // Deletes the dating conversation keyed by the recipient id, and reports through the
        // shared deleteCallBack.
        CIMManager.getConversationManager().delDatingConversation(conversationInfo.getRecipientUserId(), deleteCallBack);
    }
}
