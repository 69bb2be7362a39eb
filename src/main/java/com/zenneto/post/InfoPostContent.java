/*
 * Holds the editable fields of a post (title, forum, location, tags, layout flags, article blocks,
 * anonymous and community settings) and carries them across an Android Parcel. writeToParcel
 * writes the base-class fields through writeParcels and then this class's fields in a fixed order.
 * The Parcel constructor reads them back through readParcels in that same order. A field added to
 * one side must be added at the same position on the other, or every later value is read into the
 * wrong field.
 */
package com.zenneto.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.data.ArticleDataBean;
import com.zenneto.enums.DraftDataType;

import java.util.ArrayList;

// 社区动态
public class InfoPostContent extends BasePostContent implements Parcelable {

    private String title;
    private String forumCode;
    private String forumName;
    private int editType;
    private String point;    // 位置信息
    private String address;  // 位置信息
    /**
     * 标记物
     */
    private String tags;

    //图文比例
    private int mixFlag;

    //发布草稿类型
    private DraftDataType draftDataType = DraftDataType.info;

    // 是否是发布到社区圈子
    private boolean isCommunityPost;

    //圈子ID
    private long communityId;
    //文章数据
    private ArrayList<ArticleDataBean> articleDataBeans;
    private boolean isAnonymousPost;//是否是匿名发表

    public void setTitle(String title) {
        this.title = title;
    }

    public void setForumCode(String forumCode) {
        this.forumCode = forumCode;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public String getTitle() {
        return title;
    }

    public String getForumCode() {
        return forumCode;
    }

    public String getForumName() {
        return forumName;
    }

    public int getEditType() {
        return editType;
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

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setMixFlag(int mixFlag) {
        this.mixFlag = mixFlag;
    }

    public int getMixFlag() {
        return mixFlag;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setIsCommunityPost(boolean isCommunityPost) {
        this.isCommunityPost = isCommunityPost;
    }

    public boolean getIsCommunityPost() {
        return isCommunityPost;
    }

    public void setDraftDataType(DraftDataType type) {
        draftDataType = type;
    }

    public DraftDataType getDraftDataType() {
        return draftDataType;
    }

    public void setArticleDataBeans(ArrayList<ArticleDataBean> articleDataBeans) {
        this.articleDataBeans = articleDataBeans;
    }

    /**
     * When no list has been set, a new empty list is returned and not stored, so items added to it
     * are lost; use setArticleDataBeans to keep a list.
     */
    public ArrayList<ArticleDataBean> getArticleDataBeans() {
        if (articleDataBeans == null) {
            return new ArrayList<>();
        }
        return articleDataBeans;
    }

    public void setIsAnonymousPost(boolean isAnonymousPost) {
        this.isAnonymousPost = isAnonymousPost;
    }

    public boolean getIsAnonymousPost() {
        return isAnonymousPost;
    }

    public InfoPostContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first because the Parcel constructor calls readParcels before
        // reading anything else.
        writeParcels(dest, flags);

        dest.writeString(title);
        dest.writeString(forumCode);
        dest.writeString(forumName);
        dest.writeInt(editType);
        dest.writeString(tags);
        dest.writeInt(mixFlag);
        dest.writeLong(communityId);
        // Booleans are written as ints 1 or 0 and read back by comparing with 1.
        dest.writeInt(isAnonymousPost ? 1 : 0);
        dest.writeString(point);
        dest.writeString(address);
        dest.writeInt(isCommunityPost ? 1 : 0);
        // The enum travels as a Serializable, so a null value set through setDraftDataType is
        // written and read back as null.
        dest.writeSerializable(draftDataType);
        // Read back with readArrayList and ArticleDataBean's class loader, so a null list stays
        // null and getArticleDataBeans replaces it with an empty one.
        dest.writeList(articleDataBeans);
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<InfoPostContent> CREATOR = new Creator<InfoPostContent>() {
        @Override
        public InfoPostContent createFromParcel(Parcel source) {
            return new InfoPostContent(source);
        }

        @Override
        public InfoPostContent[] newArray(int size) {
            return new InfoPostContent[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them; the String, int, long and
     * Serializable reads must line up one for one.
     */
    public InfoPostContent(Parcel in) {
        readParcels(in);
        title = in.readString();
        forumCode = in.readString();
        forumName = in.readString();
        editType = in.readInt();
        tags = in.readString();
        mixFlag = in.readInt();
        communityId = in.readLong();
        isAnonymousPost = in.readInt() == 1 ? true : false;
        point = in.readString();
        address = in.readString();
        isCommunityPost = in.readInt() == 1;
        // This replaces the info default from the field initializer with whatever was written,
        // including null.
        draftDataType = (DraftDataType) in.readSerializable();
        articleDataBeans = in.readArrayList(ArticleDataBean.class.getClassLoader());
    }
}
