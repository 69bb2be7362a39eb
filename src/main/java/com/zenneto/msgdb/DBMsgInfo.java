/*
 * Mutable record for one chat message together with its contact's fields. DBMsgAccessor fills it
 * from a message row plus the matching contact row, and callers fill it before passing it to
 * addMessage, which reads the user id, contact fields and message fields and writes the new row
 * index back. msgIndex is the local row _id and stays 0 until the message is stored. msgId is the
 * server id, and 0 marks a message that is stored as a new row each time and is returned by
 * getUnsentMessages.
 */
package com.zenneto.msgdb;

public class DBMsgInfo
{
    /** 本地消息索引 */
    private long msgIndex;

    /** 本地登录的USERID */
    private long userId;

    /** 对话联系人ID */
    private long contactId;

    /** 联系人类型 */
    private int contactType;

    /** 联系人名称 */
    private String contactName;

    /** 联系人头像 */
    private String contactAvatar;

    /** 消息ID */
    private long msgId;

    /** 消息类型 */
    private int msgType;

    /** 消息发送时间 */
    private int sendTime;

    /** 消息发送状态 */
    private int sendStatus;

    /** 消息内容 */
    private String content;

    /** 消息附件 */
    private String annex;

    /**
     * Every update and delete in DBMsgAccessor takes this index, not the msg id.
     */
    public void setMsgIndex(long msgIndex)
    {
        this.msgIndex = msgIndex;
    }

    public long getMsgIndex()
    {
        return this.msgIndex;
    }

    public void setUserId(long userId)

    {
        this.userId = userId;
    }

    public long getUserId()
    {
        return this.userId;
    }

    public void setContactId(long contactId)
    {
        this.contactId = contactId;
    }

    public long getContactId()
    {
        return this.contactId;
    }

    public void setContactType(int contactType)
    {
        this.contactType = contactType;
    }

    public int getContactType()
    {
        return this.contactType;
    }

    public void setContactName(String contactName)
    {
        this.contactName = contactName;
    }

    public String getContactName()
    {
        return this.contactName;
    }

    /**
     * Paged queries skip messages whose id is 0, and addMessage checks duplicates only for
     * positive ids.
     */
    public void setMsgId(long msgId)
    {
        this.msgId = msgId;
    }

    public long getMsgId()
    {
        return this.msgId;
    }

    public void setMsgType(int msgType)
    {
        this.msgType = msgType;
    }

    public int getMsgType()
    {
        return this.msgType;
    }

    /**
     * Stored in the INTEGER send_time column and compared against the sendTime bound in
     * getMessages.
     */
    public void setSendTime(int sendTime)
    {
        this.sendTime = sendTime;
    }

    public int getSendTime()
    {
        return this.sendTime;
    }

    public int getSendStatus()
    {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus)
    {
        this.sendStatus = sendStatus;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getContent()
    {
        return this.content;
    }

    public String getAnnex()
    {
        return annex;
    }

    public void setAnnex(String annex)
    {
        this.annex = annex;
    }

    /**
     * Neither table has a column for the avatar, so DBMsgAccessor neither stores nor restores it.
     */
    public void setContactAvatar(String contactAvatar)
    {
        this.contactAvatar = contactAvatar;
    }

    public String getContactAvatar()
    {
        return contactAvatar;
    }
}
