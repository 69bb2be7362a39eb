/*
 * Exposes the IM entry points. getInstance returns the connection singleton from CIMManagerImpl,
 * and the two static getters hand out the message manager and the conversation manager.
 */
package com.zenneto.im.manager;

/**
 * Entry of the IM: the connection (this class), messages and conversations.
 */
public abstract class CIMManager {

    public static CIMManager getInstance() {
        return CIMManagerImpl.getInstance();
    }

    public static CIMMessageManager getMessageManager() {
        return CIMMessageManager.getInstance();
    }

    public static CIMConversationManager getConversationManager() {
        return CIMConversationManager.getInstance();
    }

    /**
     * Login, logout, the login state, listener registration and reset are all left to the
     * implementation.
     */
    public abstract void login();

    public abstract void login(CIMCallback callback);

    public abstract void logout();

    public abstract boolean isLogined();

    public abstract void addAdvancedMsgListener(CIMAdvancedMsgListener listener);

    public abstract void removeAdvancedMsgListener(CIMAdvancedMsgListener listener);

    public abstract void reset();
}
