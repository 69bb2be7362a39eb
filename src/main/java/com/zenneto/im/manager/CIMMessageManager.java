/*
 * Declares message operations in two parallel sets, one backed by the regular service and one by
 * the dating service: sending, building text and image messages, fetching history and marking a
 * message read. getInstance is package-private and returns the CIMMessageManagerImpl singleton.
 * Results come back asynchronously through the callback arguments.
 */
package com.zenneto.im.manager;

import com.zenneto.im.bean.CIMMessage;

import java.util.List;

public abstract class CIMMessageManager {

    static CIMMessageManager getInstance()
    {
        return CIMMessageManagerImpl.getInstance();
    }

    public abstract void sendMessage(CIMMessage message, long recipientUserId, CIMSendCallback<CIMMessage> sendCallbacklistener);

    public abstract CIMMessage createTextMessage(String text);
    public abstract CIMMessage createImageMessage(String imagePath);

    public abstract void getMessageList(CIMMessageListGetOption option, CIMValueCallback<List<CIMMessage>> callbacklistener);
    public abstract void markMessageAsRead(long userId,long msgId,CIMCallback callbacklistener);

    /******************  约会  **********/

    public abstract void sendDatingMessage(CIMMessage message, long recipientUserId, CIMSendCallback<CIMMessage> sendCallbacklistener);

    public abstract void getDatingMessageList(CIMMessageListGetOption option, CIMValueCallback<List<CIMMessage>> callbacklistener);

    public abstract void markDatingMessageAsRead(long userId,long msgId,CIMCallback cimCallback);
}
