// Stand-in for the unserved Tencent IM SDK (old TIM API).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final String msgId = UUID.randomUUID().toString();
    private final List<TIMElem> elements = new ArrayList<>();

    public TIMElem getElement(int index) {
        return index < elements.size() ? elements.get(index) : null;
    }

    public String getMsgId() {
        return msgId;
    }
}
