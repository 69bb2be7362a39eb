/*
 * Holds both sides of a conversation, the user and the recipient, each with an id, a name and an
 * image url, plus a group flag.
 */
package com.zenneto.im;

public class ConversationInfo {
    /**
     * Read through getIsGroup; there is no setter here, so nothing in this class changes it from
     * false.
     */
    private boolean isGroup;
    private String recipientImageUrl;
    /**
     * The recipient's id as a long; it is 0 until it is set.
     */
    private long recipientUserId;
    private String recipientUserName;
    /**
     * The user's own side, which pairs with userName and userImageUrl the same way recipientUserId
     * pairs with the recipient fields.
     */
    private long userId;
    private String userImageUrl;
    private String userName;

    public boolean getIsGroup() {
        return isGroup;
    }

    public String getRecipientImageUrl() {
        return recipientImageUrl;
    }

    public void setRecipientImageUrl(String recipientImageUrl) {
        this.recipientImageUrl = recipientImageUrl;
    }

    public long getRecipientUserId() {
        return recipientUserId;
    }

    public void setRecipientUserId(long recipientUserId) {
        this.recipientUserId = recipientUserId;
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.recipientUserName = recipientUserName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
