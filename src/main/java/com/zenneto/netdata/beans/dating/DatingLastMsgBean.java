/*
 * Mutable holder for the latest message between two users. The sender and the recipient each carry
 * a type, id, name and avatar, alongside the message text, platform, unread count, send time and a
 * delete flag. Every field has a plain getter and setter with no checks. Unlike the wallet beans,
 * unset strings come back as null rather than empty.
 */
package com.zenneto.netdata.beans.dating;

public class DatingLastMsgBean {

    private long UserLastMsgId;
    /**
     * FromType and FromUser belong together as the sender's kind and id; RecipientType and
     * RecipientUser mirror them for the receiver.
     */
    private int FromType;
    private long FromUser;
    private String FromUserName;
    private String FromUserAvatar;
    private int RecipientType;
    private long RecipientUser;
    private String RecipientUserName;
    private String RecipientUserAvatar;
    private int PlatformID;
    private String Content;
    /**
     * Count of unread messages; the setter stores any int unchanged, negatives included.
     */
    private int UnReadMsgNum;
    /**
     * The send time is kept twice, as text here and as an int in LastSendTimeUnix. Each setter
     * updates only its own field, so nothing keeps the two in step.
     */
    private String LastSendTime;
    private int LastSendTimeUnix;
    private boolean IsDel;

    public long getUserLastMsgID() {
        return UserLastMsgId;
    }

    public void setUserLastMsgID(int userLastMsgId) {
        this.UserLastMsgId = userLastMsgId;
    }

    public int getFromType() {
        return FromType;
    }

    public void setFromType(int fromType) {
        this.FromType = fromType;
    }

    public long getFromUser() {
        return FromUser;
    }

    public void setFromUser(int fromUser) {
        this.FromUser = fromUser;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.FromUserName = fromUserName;
    }

    public int getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(int recipientType) {
        this.RecipientType = recipientType;
    }

    public long getRecipientUser() {
        return RecipientUser;
    }

    public void setRecipientUser(int recipientUser) {
        this.RecipientUser = recipientUser;
    }

    public String getRecipientUserName() {
        return RecipientUserName;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.RecipientUserName = recipientUserName;
    }

    public int getPlatformID() {
        return PlatformID;
    }

    public void setPlatformID(int platformId) {
        this.PlatformID = platformId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public int getUnReadMsgNum() {
        return UnReadMsgNum;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.UnReadMsgNum = unReadMsgNum;
    }

    public String getLastSendTime() {
        return LastSendTime;
    }

    public void setLastSendTime(String lastSendTime) {
        this.LastSendTime = lastSendTime;
    }

    public int getLastSendTimeUnix() {
        return LastSendTimeUnix;
    }

    public void setLastSendTimeUnix(int lastSendTimeUnix) {
        this.LastSendTimeUnix = lastSendTimeUnix;
    }

    /**
     * Reports the IsDel flag, which stays false until setIsDel(true) is called.
     */
    public boolean isIsDel() {
        return IsDel;
    }

    public void setIsDel(boolean isDel) {
        this.IsDel = isDel;
    }

    public String getFromUserAvatar() {
        return FromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.FromUserAvatar = fromUserAvatar;
    }

    public String getRecipientUserAvatar() {
        return RecipientUserAvatar;
    }

    public void setRecipientUserAvatar(String recipientUserAvatar) {
        this.RecipientUserAvatar = recipientUserAvatar;
    }
}
