/*
 * Models one comment in a discussion: author, content, floor number, images, praise and pin state,
 * a quoted earlier comment, and reply data, on top of the medal and identity fields inherited from
 * IdentityMedalType. Most methods are plain accessors. Only getFormatTime derives a value: it
 * turns createTime into display text on its first call and caches the result. writeToParcel and
 * readFromParcel list the same fields in the same order, with the inherited ones first. A quoted
 * comment is itself a DiscussInfo, so it is flattened recursively into the same Parcel.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.response.CommentTopicInfo;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent fields such as medalName, aMedalList and vipList are written and read directly by the
 * parcel methods below. They are therefore part of this class's parcel format.
 */
public class DiscussInfo extends IdentityMedalType implements Parcelable {
    // 评论创建时间
    private int createTime;
    private long commentID;
    // 论坛名词或话题名词
    private String infoID;
    // 话题主人名称
    private String topicUserName;
    // 用户ID
    private long userId;
    // 评论人昵称
    private String userName;
    // 用户头像
    private String userHeadUrl;
    // 评论内容
    private String commentContent;
    // 楼层数字
    private int floorNum;
    // 资讯来源
    private String sourceName;
    // 引用评论
    private long preCommentID;
    // 引用评论集合
    private DiscussInfo preCommentInfo;
    // 评论者照片本地地址
    private String imagePath;
    // 评论者照片集合
    private ArrayList<ListImageInfo> imageInfo;
    // 传播信息对象
    private CommentTopicInfo comTopicInfo;
    // 是否有点赞此条评论
    private boolean isPraise;
    // 评论点赞个数
    private int topCount;
    // 是否是置顶评论
    private boolean isToped;
    // 是否置顶过滤请求成功
    private boolean hasGetTopStatus;
    // 是否是置顶过程中
    private boolean isTopping;

    // 格式化后的日期
    private String formatTime;
    // 热门评论是否还有更多
    private boolean hasMorePraiseComment;
    // 用户部落荣誉
    private String userPrestige;
    // 标识是否开启获取删除权限
    private boolean delRole;
    // 获取评论回复列表
    private List<DiscussInfo> replyInfos;
    // 获取评论回复数量
    private int replayCount;
    // 原评论ID
    private long originalCommentID;
    // ip 地址
    private String ipAddress;

    /**
     * Only this constructor sets the default sourceName. The Parcel constructor does not call it
     * and takes sourceName from the parcel instead, which may hold null.
     */
    public DiscussInfo() {
        sourceName = "Android\u5ba2\u6237\u7aef";
    }

    public long getCommentID() {
        return commentID;
    }

    public CommentTopicInfo getComTopicInfo() {
        return comTopicInfo;
    }

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getTopicUserName() {
        return topicUserName;
    }

    public long getUserId() {
        return userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public long getPreCommentID() {
        return preCommentID;
    }

    public DiscussInfo getPreCommentInfo() {
        return preCommentInfo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ArrayList<ListImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public void setComTopicInfo(CommentTopicInfo comTopicInfo) {
        this.comTopicInfo = comTopicInfo;
    }

    public void setTopicUserName(String topicUserName) {
        this.topicUserName = topicUserName;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setPreCommentID(long preCommentID) {
        this.preCommentID = preCommentID;
    }

    public void setPreCommentInfo(DiscussInfo preCommentInfo) {
        this.preCommentInfo = preCommentInfo;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageInfo(ArrayList<ListImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Leaves topCount unchanged. Praise state and praise count are stored separately, and each
     * needs its own setter call.
     */
    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public boolean getIsPraise() {
        return this.isPraise;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getTopCount() {
        return this.topCount;
    }

    public void setIsToped(boolean isToped) {
        this.isToped = isToped;
    }

    public boolean getIsToped() {
        return this.isToped;
    }

    public void setHasGetTopStatus(boolean hasGetTopStatus) {
        this.hasGetTopStatus = hasGetTopStatus;
    }

    public boolean getHasGetTopStatus() {
        return this.hasGetTopStatus;
    }

    /**
     * @return the isTopping
     */
    public boolean getIsTopping() {
        return isTopping;
    }

    /**
     * @param isTopping the isTopping to set
     */
    public void setIsTopping(boolean isTopping) {
        this.isTopping = isTopping;
    }

    /**
     * On the first call, formats createTime through Utility.formatTimeByNow and caches the text.
     * Later calls return the cache even after setCreateTime, so call setFormatTime(null) to force
     * a fresh format. A non-null value restored from a parcel is also kept as it is.
     */
    public String getFormatTime() {
        if (this.formatTime == null) {
            this.formatTime = Utility.formatTimeByNow(createTime);
        }
        return this.formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    /**
     * @return the hasMorePraiseComment
     */
    public boolean getHasMorePraiseComment() {
        return hasMorePraiseComment;
    }

    /**
     * @param hasMorePraiseComment the hasMorePraiseComment to set
     */
    public void setHasMorePraiseComment(boolean hasMorePraiseComment) {
        this.hasMorePraiseComment = hasMorePraiseComment;
    }

    public void setUserPrestige(String userPrestige) {
        this.userPrestige = userPrestige;
    }

    public String getUserPrestige() {
        return userPrestige;
    }

    public void setDelRole(boolean delRole) {
        this.delRole = delRole;
    }

    public boolean getDelRole() {
        return this.delRole;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getReplyInfos.
     */
    public void setReplyInfos(List<DiscussInfo> replyInfos) {
        this.replyInfos = replyInfos;
    }

    public List<DiscussInfo> getReplyInfos() {
        return replyInfos;
    }

    public void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
    }

    public int getReplayCount() {
        return replayCount;
    }

    public void setOriginalCommentID(long originalCommentID) {
        this.originalCommentID = originalCommentID;
    }

    public long getOriginalCommentID() {
        return originalCommentID;
    }

    /**
     * Returns an empty string instead of null when no address is set.
     */
    public String getIpAddress() {
        return ipAddress == null ? "" : ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.medalName);
        dest.writeList(this.aMedalList);
        dest.writeInt(this.highLightUser);
        dest.writeInt(this.avatarDecorationType);
        // writeParcelable writes the class name and then the object, or a null marker when
        // comTopicInfo is null.
        dest.writeParcelable(this.comTopicInfo, flags);
        dest.writeLong(this.commentID);
        dest.writeString(this.infoID);
        dest.writeString(this.topicUserName);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.commentContent);
        dest.writeInt(this.floorNum);
        dest.writeString(this.sourceName);
        dest.writeInt(this.createTime);
        dest.writeString(this.userHeadUrl);
        dest.writeLong(this.preCommentID);
        // A quoted comment goes through this same writeToParcel, so a chain of quotes is written
        // depth first, and each level adds its full field set to the parcel.
        dest.writeParcelable(this.preCommentInfo, flags);
        dest.writeString(this.imagePath);
        // writeList writes the element count and then each element, here ListImageInfo
        // Parcelables. A null list is written as a count of -1 and reads back as null.
        dest.writeList(this.imageInfo);
        // Each boolean goes out as 1 or 0, and readFromParcel counts only 1 as true.
        dest.writeInt(this.isPraise ? 1 : 0);
        dest.writeInt(this.topCount);
        dest.writeInt(this.isToped ? 1 : 0);
        dest.writeInt(this.hasGetTopStatus ? 1 : 0);
        dest.writeInt(this.isTopping ? 1 : 0);
        // The cached display text travels with the object, so a restored copy shows the same
        // formatted time instead of reformatting it from createTime.
        dest.writeString(this.formatTime);
        dest.writeInt(this.hasMorePraiseComment ? 1 : 0);
        dest.writeString(this.userPrestige);
        dest.writeInt(this.delRole ? 1 : 0);
        dest.writeLong(this.originalCommentID);
        dest.writeList(this.vipList);
        dest.writeInt(this.identityType);
    }

    public static final Parcelable.Creator<DiscussInfo> CREATOR = new Parcelable.Creator<DiscussInfo>() {
        @Override
        public DiscussInfo createFromParcel(Parcel source) {
            return new DiscussInfo(source);
        }

        @Override
        public DiscussInfo[] newArray(int size) {
            return new DiscussInfo[size];
        }
    };

    /**
     * Builds an instance from parcel data alone; called by CREATOR.createFromParcel.
     */
    public DiscussInfo(Parcel source) {
        readFromParcel(source);
    }

    /**
     * readArrayList returns a raw ArrayList, and assigning it to the typed list fields raises the
     * unchecked warning that is suppressed here.
     */
    @SuppressWarnings("unchecked")
    private void readFromParcel(Parcel source) {
        medalName = source.readString();
        // The class loader lets the list reader find each element's class. Both aMedalList and
        // vipList use MedalDetailResponse's loader.
        aMedalList = source.readArrayList(MedalDetailResponse.class.getClassLoader());
        highLightUser = source.readInt();
        avatarDecorationType = source.readInt();
        comTopicInfo = source.readParcelable(CommentTopicInfo.class.getClassLoader());
        commentID = source.readLong();
        infoID = source.readString();
        topicUserName = source.readString();
        userId = source.readLong();
        userName = source.readString();
        commentContent = source.readString();
        floorNum = source.readInt();
        sourceName = source.readString();
        createTime = source.readInt();
        userHeadUrl = source.readString();
        preCommentID = source.readLong();
        // The nested quoted comment is rebuilt recursively through CREATOR, and comes back null if
        // none was written.
        preCommentInfo = source.readParcelable(DiscussInfo.class.getClassLoader());
        imagePath = source.readString();
        imageInfo = source.readArrayList(ListImageInfo.class.getClassLoader());
        // Any value other than 1 reads as false.
        isPraise = source.readInt() == 1;
        topCount = source.readInt();
        isToped = source.readInt() == 1;
        hasGetTopStatus = source.readInt() == 1;
        isTopping = source.readInt() == 1;
        formatTime = source.readString();
        hasMorePraiseComment = source.readInt() == 1;
        userPrestige = source.readString();
        delRole = source.readInt() == 1;
        originalCommentID = source.readLong();
        vipList = source.readArrayList(MedalDetailResponse.class.getClassLoader());
        // Read last, matching the last write. A new field must be added at the same position on
        // both sides.
        identityType = source.readInt();
    }
}
