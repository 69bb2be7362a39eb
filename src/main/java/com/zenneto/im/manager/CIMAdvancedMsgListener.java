package com.zenneto.im.manager;

public interface CIMAdvancedMsgListener {
}
