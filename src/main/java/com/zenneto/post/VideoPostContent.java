package com.zenneto.post;

import com.zenneto.data.ImageInfo;
import com.zenneto.data.VideoInfo;
import java.util.ArrayList;

public class VideoPostContent {
    private String address;
    private long communityId;
    private String content;
    private int eidtType;
    private String forumCode;
    private String forumName;
    private ArrayList<ImageInfo> imageList;
    private boolean isCommunityPost;
    private String point;
    private VideoInfo videoInfo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEidtType() {
        return eidtType;
    }

    public void setEidtType(int eidtType) {
        this.eidtType = eidtType;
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

    public ArrayList<ImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public boolean getIsCommunityPost() {
        return isCommunityPost;
    }

    public void setIsCommunityPost(boolean isCommunityPost) {
        this.isCommunityPost = isCommunityPost;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    // TODO ~incompatible types: VideoPostContent cannot be converted to Parcelable
}
