// Stand-in for the unserved Tencent IM SDK (old TIM API).
package com.tencent.imsdk;

import java.util.UUID;

/**
 * No IM service runs here, so a message has no elements.
 */
public class TIMMessage {
    private final String msgId = UUID.randomUUID().toString();

    public TIMElem getElement(int index) {
        return null;
    }

    public String getMsgId() {
        return msgId;
    }
}
