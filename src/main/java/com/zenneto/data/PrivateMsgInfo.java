/*
 * Carries one row of the chat list: the other party, the last message's text, time and ID, the
 * unread count, and flags for group, official, mention and mute mode, plus identity and medal
 * fields inherited from IdentityMedalType. It implements Parcelable so a row can be passed between
 * Android components. writeToParcel and the Parcel constructor must list the same fields, in the
 * same order and with the same types. The displayed time is formatted lazily from lastSendTime and
 * then kept. isCommunitySystem compares the partner ID with one fixed ID per build type.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.config.Configure;
import com.zenneto.im.bean.CIMMessage;
import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.utils.Utility;

/**
 * 聊天列表所要展示的数据封装类
 *
 *
 */
public class PrivateMsgInfo extends IdentityMedalType implements Parcelable {


    private CIMMessage message;
    /**
     * 用户类型
     */
    private int relationUserType;
    /**
     * 对话对方的userid
     */
    private long relationUserID;
    /**
     * 对话对方的nickname
     */
    private String relationUserName;
    /**
     * 对方的头像url
     */
    private String relationUserImageUrl;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 未读消息数量
     */
    private int unReadMsgNum;

    /**
     * 最后一条消息的发送时间
     */
    private int lastSendTime;

    /**
     * 是否是官方消息
     */
    private boolean isOfficial;

    /**
     * 格式化之后的时间
     */
    private String formatTime;

    /**
     * 是否是旧消息
     */
    private boolean isOldMsg;
    /**
     * 会话id
     */
    private String peer;

    /**
     * 是否是群
     */
    private boolean isGroup;

    /**
     * 是否接收消息不提醒
     */
    private boolean isReceiveNotNotityMode;

    /**
     * 是否有通知到我
     */
    private boolean isAtme;

    /**
     * 是否有热点推送
     */
    private boolean isHotPush;

    /**
     * 欢迎语
     */
    private String welcomeContent;

    /**
     * 最后一条消息的id
     */
    private long lastMsgId;

    /**
     * 相亲对象的userID
     */
    private long datingUserID;

    /**
     * 相亲对象的userName
     */
    private String datingUserName;

    /**
     * 相亲对象的用户头像
     */
    private String datingUserImageUrl;

    public PrivateMsgInfo() {
        super();
    }

    public int getRelationUserType() {
        return relationUserType;
    }

    public long getRelationUserID() {
        return relationUserID;
    }

    public String getRelationUserName() {
        return relationUserName;
    }

    public String getRelationUserImageUrl() {
        return relationUserImageUrl;
    }

    public String getContent() {
        return content;
    }

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public int getLastSendTime() {
        return lastSendTime;
    }

    public void setRelationUserType(int relationUserType) {
        this.relationUserType = relationUserType;
    }

    public void setRelationUserID(long relationUserID) {
        this.relationUserID = relationUserID;
    }

    public void setRelationUserName(String relationUserName) {
        this.relationUserName = relationUserName;
    }

    public void setRelationUserImageUrl(String relationUserImageUrl) {
        this.relationUserImageUrl = relationUserImageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

    public void setLastSendTime(int lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public String getFormatTime() {
        // Formats lastSendTime on the first call and caches the string. A later setLastSendTime
        // does not refresh it unless setFormatTime(null) is called first.
        if (formatTime == null) {
            formatTime = Utility.formatTimeByNow(lastSendTime);
        }
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setIsOldMsg(boolean isOldMsg) {
        this.isOldMsg = isOldMsg;
    }

    public boolean getIsOldMsg() {
        return isOldMsg;
    }

    public void setMessage(CIMMessage message) {
        this.message = message;
    }

    public CIMMessage getMessage() {
        return message;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean getIsGroup() {
        return isGroup;
    }


    public void setIsOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    public boolean getIsOfficial() {
        return isOfficial;
    }

    public void setIsReceiveNotNotityMode(boolean isReceiveNotNotityMode) {
        this.isReceiveNotNotityMode = isReceiveNotNotityMode;
    }

    public boolean getIsReceiveNotNotityMode() {
        return isReceiveNotNotityMode;
    }

    public boolean getIsAtme() {
        return isAtme;
    }

    public void setIsAtme(boolean isAtme) {
        this.isAtme = isAtme;
    }

    public void setIsHotPush(boolean isHotPush) {
        this.isHotPush = isHotPush;
    }

    public boolean getIsHotPush() {
        return isHotPush;
    }

    public void setWelcomeContent(String content) {
        this.welcomeContent = content;
    }

    public String getWelcomeContent() {
        // Never returns null: an unset welcome text reads as an empty string.
        return welcomeContent == null ? "" : welcomeContent;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public long getLastMsgId() {
        return this.lastMsgId;
    }

    public void setDatingUserID(long datingUserID) {
        this.datingUserID = datingUserID;
    }

    public long getDatingUserID() {
        return this.datingUserID;
    }

    public void setDatingUserName(String datingUserName) {
        this.datingUserName = datingUserName;
    }

    public String getDatingUserName() {
        return this.datingUserName;
    }

    public String getDatingUserImageUrl() {
        return datingUserImageUrl;
    }

    public void setDatingUserImageUrl(String datingUserImageUrl) {
        this.datingUserImageUrl = datingUserImageUrl;
    }

    /**
     * 是否是官方账号（测试版与正式版的账号id不同）
     */
    public boolean isCommunitySystem() {
        boolean isSystem;
        // Which ID counts as the official account depends on Configure's release flag; each build
        // type checks relationUserID against its own fixed value.
        if (!Configure.getInstance().isReleaseVersion()) {
            isSystem = relationUserID == 441753;
        } else {
            isSystem = relationUserID == 187235497;
        }
        return isSystem;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in PrivateMsgInfo(Parcel), so add or move a field in
        // both places. Booleans go as 1 or 0. message, isOfficial, isReceiveNotNotityMode, isAtme
        // and isHotPush are not written, so a copy read back holds their defaults.
        dest.writeInt(relationUserType);
        dest.writeLong(relationUserID);
        dest.writeString(relationUserName);
        dest.writeString(relationUserImageUrl);
        dest.writeString(content);
        dest.writeInt(unReadMsgNum);
        dest.writeInt(lastSendTime);
        dest.writeString(formatTime);
        // identityType and medalName are inherited fields and sit in the middle of the sequence.
        dest.writeInt(identityType);
        dest.writeString(medalName);
        dest.writeInt(isOldMsg ? 1 : 0);
        dest.writeString(peer);
        dest.writeInt(isGroup ? 1 : 0);
        dest.writeString(welcomeContent);
        dest.writeLong(lastMsgId);
        dest.writeLong(datingUserID);
        dest.writeString(datingUserName);
        dest.writeString(datingUserImageUrl);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PrivateMsgInfo> CREATOR = new Parcelable.Creator<PrivateMsgInfo>() {
        @Override
        public PrivateMsgInfo createFromParcel(Parcel in) {
            return new PrivateMsgInfo(in);
        }

        @Override
        public PrivateMsgInfo[] newArray(int size) {
            return new PrivateMsgInfo[size];
        }
    };

    /**
     * Reads exactly the sequence writeToParcel wrote; one mismatch shifts every value after it.
     * Because formatTime is restored, getFormatTime returns the sender's string, or formats anew
     * if that was null.
     */
    private PrivateMsgInfo(Parcel in) {
        relationUserType = in.readInt();
        relationUserID = in.readLong();
        relationUserName = in.readString();
        relationUserImageUrl = in.readString();
        content = in.readString();
        unReadMsgNum = in.readInt();
        lastSendTime = in.readInt();
        formatTime = in.readString();
        identityType = in.readInt();
        medalName = in.readString();
        // Any value other than 1 reads as false.
        isOldMsg = in.readInt() == 1;
        peer = in.readString();
        isGroup = in.readInt() == 1;
        welcomeContent = in.readString();
        lastMsgId = in.readLong();
        datingUserID = in.readLong();
        datingUserName = in.readString();
        datingUserImageUrl = in.readString();
    }

}
