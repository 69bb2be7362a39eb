/*
 * Decides whether a received instant message produces a notification, and builds its text.
 * receiveNewMessage drops null messages, messages with element type 9, and all messages while the
 * notify setting equals 1. In the foreground it calls showStatusBarNotification, which also drops
 * the user's own messages and those from the peer of an open MessageChatActivity. In the
 * background it shows a push notification. Both paths build the text in getPushInfo: the sender's
 * nickname prefix followed by the HTML-stripped element text.
 */
package com.zenneto.im;

import android.app.Activity;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.im.bean.CIMElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.push.PushInfo;
import com.zenneto.push.PushTip;
import com.zenneto.ui.activity.MessageChatActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;

/**
 * 即时通讯消息推送提示
 * 
 */
public class IMPush {
    /**
     * 构建即时通讯消息内容
     *
     * @param imMessage
     * @return
     */
    private String getContent(CIMMessage imMessage) {
        // A message without an element contributes empty text, so the notification can still show
        // the name prefix on its own.
        CIMElem elem = IMUtil.getElem(imMessage,false);
        if (elem == null) {
            return "";
        }
        return StringUtils.filterHtmlLabel(elem.getText());
    }

    /**
     * 构建即时通讯消息用户名称
     *
     * @param imMessage
     * @return
     */
    private String getContactName(CIMMessage imMessage) {

        String userName = null;

        if (!TextUtils.isEmpty(imMessage.getNickName())) {
            userName = imMessage.getNickName();
        } else {
            userName = null;
        }

        // An empty or missing nickname gives no prefix; a nickname X gives "X 私信你: " in front of
        // the content.
        if (userName != null && userName.length() > 0) {
            return userName + " 私信你: ";
        } else if (userName == null) {
            return "";
        } else {
            return userName + " 私信你: ";
        }
    }
    
    /**
     * 判断发送消息的提示是否关闭
     *  
     * @return
     */
    private boolean isSwitchOff() {
        // A stored status of 1 means notifications are off; any other value lets them through.
        return (1 == SettingCacheUtils.getMessageNotifyStatus());
    }

    /**
     * 获取推送数据
     *
     * @param imMessage
     * @return
     */
    private PushInfo getPushInfo(CIMMessage imMessage) {
        String content = getContactName(imMessage) + getContent(imMessage);
        if (content == null) {
            return null;
        }
        PushInfo pushInfo = new PushInfo();
        pushInfo.setContent(content);
        pushInfo.setEventsType("Message");
        
        return pushInfo;
    }

    /**
     *
     * 判断是否为提示类型消息
     *
     * @param imMessage
     *            即时通讯消息
     * @return true 提示类型,false非提示类型
     */
    private boolean isTipType(CIMMessage imMessage) {
        return imMessage.getElemType() == 9;
    }

    /**
     * 接收即时通讯消息
     *
     * @param imMessage
     *            即时通讯消息
     */
    public void receiveNewMessage(CIMMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        
        if (isTipType(imMessage)) {
            return;
        }
        
        if (isSwitchOff()) {
            return;
        }

        // Foreground messages take the status-bar path with its extra filters; only background
        // messages go to PushTip.showNotification.
        if (!MyApplication.getInstance().isAppOnBackground()) {
            showStatusBarNotification(imMessage);
            return;
        }
        
        PushInfo pushInfo = getPushInfo(imMessage);
        if (pushInfo == null) {
            return;
        }
        
        PushTip.getInstance().showNotification(pushInfo);
    }

    /**
     * 显示即时通讯状态栏消息通知
     *
     * @param imMessage
     *            即时通讯消息
     */
    private void showStatusBarNotification(CIMMessage imMessage) {

        Activity recentlyCreateActivity = MyApplication.getInstance().getRecentlyCreateActivity();

        if(recentlyCreateActivity ==null){
            return;
        }

        CIMMessage TIMMessage = imMessage;

        // 自己发送的即时通讯消息不处理
        if(TIMMessage.getSender()== ChInfoManager.INSTANCE.getUserId()){
            return;
        }


        // 如果当前Activity是聊天,当前聊天对象对方发送的消息不显示
        if(recentlyCreateActivity instanceof MessageChatActivity){

            // The sender id, as text, is compared with the peer of the open chat screen, so
            // messages in the visible conversation raise no status-bar notice.
            String timMessageSender = String.valueOf(TIMMessage.getSender());
            String timConversationPeer = ((MessageChatActivity) recentlyCreateActivity).getTIMConversationPeer();
            if(timMessageSender!=null && timMessageSender.equals(timConversationPeer)){
                return;
            }
        }

        PushInfo pushInfo = getPushInfo(imMessage);
        if (pushInfo == null) {
            return;
        }

        PushTip.getInstance().showStatusBar(pushInfo);
    }
}
