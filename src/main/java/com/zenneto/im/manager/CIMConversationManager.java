package com.zenneto.im.manager;

import java.util.List;

/**
 * Conversation lists (last message per user) and their unread counts, kept on the server and in
 * the local database.
 */
public abstract class CIMConversationManager {

    static CIMConversationManager getInstance() {
        return CIMConversationManagerImpl.getInstance();
    }

    /**
     * option type 1 reads the local copy, type 2 fetches from the server and stores it.
     */
    public abstract void getDatingConversationList(CIMConversationListGetOption option,
                                                   CIMValueCallback<List<CIMConversation>> callback);

    public abstract void getDatingTotalUnreadMessageCount(CIMValueCallback<Integer> callback);

    public abstract void delConversation(long userId, CIMCallback callback);

    public abstract void delDatingConversation(long userId, CIMCallback callback);

    public abstract void updateDatingUnreadNum(long userId);
}
