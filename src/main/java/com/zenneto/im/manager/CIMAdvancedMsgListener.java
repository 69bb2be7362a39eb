package com.zenneto.im.manager;

import com.zenneto.im.bean.CIMMessage;

/**
 * Told of each message received or sent over the IM socket; override what is needed.
 */
public abstract class CIMAdvancedMsgListener {

    public void onRecvNewMessage(CIMMessage msg) {
    }

    public void onSendMessage(CIMMessage msg) {
    }
}
