/*
 * Specializes MsgChatAdapter for one-to-one dating chat: profile taps go to the dating home page,
 * and message reports go through its own DatingIMService.
 */
package com.zenneto.ui.adapter;

import android.widget.ListView;

import com.zenneto.data.MsgChatInfo;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.service.DatingIMService;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MessageChatActivity;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * 一对一约会栏的消息对话的Adapter
 */

public class DatingMsgChatAdapter extends MsgChatAdapter {

    private DatingIMService datingIMService;

    public DatingMsgChatAdapter(MessageChatActivity messageChatActivity, ListView listView) {
        super(messageChatActivity, listView);
        datingIMService = new DatingIMService();
    }

    @Override
    protected void toPersonalInfoActivity(MsgChatInfo msgChatInfo) {
        // Own messages pass 0 instead of a user id; other messages pass the sender's id.
        if (msgChatInfo.isSelf()) {
            ActivityJump.toDatingHomePage(activity, 0); // 约会页面
        } else {
            ActivityJump.toDatingHomePage(activity, msgChatInfo.getSendUserID()); // 约会页面
        }
    }

    @Override
    protected void postReportMsg(String correctMsgType, String correctMsgID, String reportDesc,
                                 OnSuccessfulListener<BaseBean> listener, boolean isClientRequest) {
        // Only the message id, listener and client-request flag reach the service; the message
        // type and report description are not sent.
        datingIMService.postReportMsg(correctMsgID, listener, isClientRequest);
    }

}
