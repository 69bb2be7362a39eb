/*
 * Holds what a comment is attached to: the article ID, the replied-to comment and user, the topic
 * author, the anonymous flag and a memo. It is passed between components as a Parcelable. Parcel
 * writing and reading start with the base class fields and then follow the same order field by
 * field.
 */
package com.zenneto.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.data.DiscussInfo;

public class CommentPostContent extends BasePostContent implements Parcelable {

    private String infoId;// 该评论所属的文章的ID
    /**
     * A value above zero makes the comment a reply. CommentPost uses it to pick the reply event
     * channel.
     */
    private long preCommentId;// 被该条评论得评论的评论的ID
    private String preUserName;
    private String topicUserName;
    /**
     * CommentPost records this user as a contact only when there is no replied-to comment and this
     * ID is positive.
     */
    private long topicUserID;
    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel always has false.
     */
    private boolean isAnonymousPost;//是否是匿名评论
    private String infoMemo;
    private DiscussInfo preCommentInfo;


    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setPreCommentId(long preCommentId) {
        this.preCommentId = preCommentId;
    }

    public void setPreUserName(String preUserName) {
        this.preUserName = preUserName;
    }

    public void setTopicUserName(String topicUserName) {
        this.topicUserName = topicUserName;
    }

    public void setInfoMemo(String infoMemo) {
        this.infoMemo = infoMemo;
    }

    public void setPreCommentInfo(DiscussInfo preCommentInfo) {
        this.preCommentInfo = preCommentInfo;
    }

    public String getInfoId() {
        return infoId;
    }

    public long getPreCommentId() {
        return preCommentId;
    }

    public String getPreUserName() {
        return preUserName;
    }

    public String getTopicUserName() {
        return topicUserName;
    }

    public String getInfoMemo() {
        return infoMemo;
    }

    public DiscussInfo getPreCommentInfo() {
        return preCommentInfo;
    }

    public void setTopicUserID(long topicUserID) {
        this.topicUserID = topicUserID;
    }

    public long getTopicUserID() {
        return topicUserID;
    }

    public void setIsAnonymousPost(boolean isAnonymousPost) {
        this.isAnonymousPost = isAnonymousPost;
    }

    public boolean getIsAnonymousPost() {
        return isAnonymousPost;
    }

    public CommentPostContent(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeParcels(dest, flags);
        dest.writeString(infoId);
        dest.writeLong(preCommentId);
        dest.writeString(preUserName);
        dest.writeString(topicUserName);
        dest.writeString(infoMemo);
        dest.writeParcelable(preCommentInfo, flags);
        dest.writeLong(topicUserID);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, using DiscussInfo's class loader
     * for the nested parcelable.
     */
    public CommentPostContent(Parcel in){
        readParcels(in);
        infoId = in.readString();
        preCommentId = in.readLong();
        preUserName = in.readString();
        topicUserName = in.readString();
        infoMemo = in.readString();
        preCommentInfo = in.readParcelable(DiscussInfo.class.getClassLoader());
        topicUserID = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CommentPostContent> CREATOR = new Parcelable.Creator<CommentPostContent>(){ @Override
    public CommentPostContent createFromParcel(Parcel source) {
        return new CommentPostContent(source);
    }
        @Override public CommentPostContent[] newArray(int size) { return new CommentPostContent[size]; }};
}
