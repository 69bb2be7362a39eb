/*
 * Carries a video post's own fields on top of the base post content and moves them through an
 * Android Parcel. writeToParcel first lets the base class write its part, then writes the video
 * info as a Gson JSON string and the remaining fields one by one. The Parcel constructor reads
 * them back in exactly that order, and CREATOR rebuilds instances through it. A field added here
 * must be written and read at the same position on both sides, or every later value is read from
 * the wrong slot.
 */
package com.zenneto.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.cloud.chvideo.beans.VideoInfo;
import com.google.gson.Gson;

/**
 * Content of a video post: text and cover images (base class), the recorded video, forum, place
 * and circle.
 */
public class VideoPostContent extends BasePostContent implements Parcelable {

    /**
     * May be null. After a parcel round trip it is a fresh object rebuilt from JSON, so only what
     * Gson serializes survives.
     */
    private VideoInfo videoInfo;
    private String forumCode;
    private String forumName;
    private int eidtType;
    private String point;
    private String address;
    private boolean isCommunityPost;
    private long communityId;

    public VideoPostContent() {
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getForumCode() {
        return forumCode;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getEidtType() {
        return eidtType;
    }

    public void setEidtType(int eidtType) {
        this.eidtType = eidtType;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsCommunityPost() {
        return isCommunityPost;
    }

    public void setIsCommunityPost(boolean isCommunityPost) {
        this.isCommunityPost = isCommunityPost;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order in VideoPostContent(Parcel); the video goes as JSON.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls readParcels before anything
        // else.
        writeParcels(dest, flags);
        // A null video is written as a null string, which the constructor turns back into null
        // without calling Gson.
        dest.writeString(videoInfo == null ? null : new Gson().toJson(videoInfo));
        dest.writeString(forumCode);
        dest.writeString(forumName);
        dest.writeInt(eidtType);
        dest.writeString(point);
        dest.writeString(address);
        // Stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(isCommunityPost ? 1 : 0);
        dest.writeLong(communityId);
    }

    public VideoPostContent(Parcel in) {
        readParcels(in);
        String video = in.readString();
        videoInfo = video == null ? null : new Gson().fromJson(video, VideoInfo.class);
        forumCode = in.readString();
        forumName = in.readString();
        eidtType = in.readInt();
        point = in.readString();
        address = in.readString();
        isCommunityPost = in.readInt() == 1;
        communityId = in.readLong();
    }

    public static final Creator<VideoPostContent> CREATOR = new Creator<VideoPostContent>() {
        @Override
        public VideoPostContent createFromParcel(Parcel source) {
            return new VideoPostContent(source);
        }

        @Override
        public VideoPostContent[] newArray(int size) {
            return new VideoPostContent[size];
        }
    };
}
