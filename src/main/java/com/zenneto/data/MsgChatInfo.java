/*
 * Holds one chat message for the UI: sender details, text content, send time, message type, send
 * status, an optional image path and annex, and the CIMElem and CIMMessage objects from the IM
 * layer. Apart from isCommunitySystem, every method just reads or writes one field. Unlike the
 * Parcelable beans in this package, it implements no serialization interface.
 */
package com.zenneto.data;

import com.zenneto.config.Configure;
import com.zenneto.im.bean.CIMElem;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.response.MsgChatAnnex;

public class MsgChatInfo {

    // 发送用户名称
    private String sendUserName;
    // 发送用户ID
    private long sendUserID;
    // 发送用户的头像
    private String sendUserImageUrl;
    // 消息内容
    private String content;
    // 用户类型
    private int sendUserType;
    // 发送时间
    private int sendTime;
    /**
     * msgID and msgIndex are two separate long identifiers, and neither setter changes the other.
     */
    private long msgID;

    // 消息类型
    private int msgType;
    // 类型为0=>跟文本系统消息Type字段对应，类型为1=>跟图片信息，语音信息
    private CIMElem elem;
    /**
     * Kept next to elem, but this class does not link the two, so setting one leaves the other
     * unchanged.
     */
    private CIMMessage message;
    // 是否在语音读取中
    private boolean soundLoading;
    // 发送者
    private String sender;
    // 如果msgType为图片信息，代表图片本地路径
    private String imagePath;
    // 消息唯一标识
    private long msgIndex;
    // 发送状态
    private int sendStatus;
    /**
     * Set only through setSelf; no method here derives it from sendUserID or sender.
     */
    private boolean isSelf;

    /**
     * Stays null until setMsgChatAnnex is called; no method here fills it.
     */
    private MsgChatAnnex msgChatAnnex;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getMsgIndex() {
        return msgIndex;
    }

    public void setMsgIndex(long msgIndex) {
        this.msgIndex = msgIndex;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    /**
     * Stores any int exactly as given, with no range check.
     */
    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public MsgChatAnnex getMsgChatAnnex() {
        return msgChatAnnex;
    }

    public void setMsgChatAnnex(MsgChatAnnex msgChatAnnex) {
        this.msgChatAnnex = msgChatAnnex;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setSendUserType(int sendUserType) {
        this.sendUserType = sendUserType;
    }


    public int getSendUserType() {
        return sendUserType;
    }

    public void setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
    }

    public long getSendUserID() {
        return sendUserID;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserImageUrl(String sendUserImageUrl) {
        this.sendUserImageUrl = sendUserImageUrl;
    }

    public String getSendUserImageUrl() {
        return sendUserImageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public CIMElem getElem() {
        return elem;
    }

    public void setElem(CIMElem elem) {
        this.elem = elem;
    }

    public CIMMessage getMessage() {
        return message;
    }

    public void setMessage(CIMMessage message) {
        this.message = message;
    }

    /**
     * @param soundLoading the soundLoading to set
     */
    public void setSoundLoading(boolean soundLoading) {
        this.soundLoading = soundLoading;
    }

    /**
     * @return the soundLoading
     */
    public boolean isSoundLoading() {
        return soundLoading;
    }

    /**
     * @param sender the sender to set
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * @return the sender
     */
    public String getSender() {
        return sender;
    }

    // 社区系统账号的用户ID在正式版与测试版中不同
    public boolean isCommunitySystem() {
        // Reads Configure's release flag on every call to choose which ID to expect. In a
        // non-release build only 441753 returns true, so 187235497 gives false there; in a release
        // build only 187235497 returns true. An unset sendUserID of 0 gives false in both builds.
        if (!Configure.getInstance().isReleaseVersion()) {
            if (sendUserID != 441753) {
                return false;
            }
        } else if (sendUserID != 187235497) {
            return false;
        }
        // Reached only when sendUserID equals the ID expected for the current build type.
        return true;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public boolean isSelf() {
        return isSelf;
    }
}
