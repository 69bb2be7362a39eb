/*
 * Full detail of a tag. It adds counts, images, child tags, moderator and user lists, flags, a
 * publish config and slides to TagInfo's key and name, and makes the whole object Parcelable.
 * writeToParcel and the Parcel constructor form a pair: the constructor reads the same 22 values
 * in the same order, and CREATOR calls that constructor when Android unparcels an instance. Most
 * getters return fields as stored, so lists and strings may be null; only getTagUserName
 * substitutes an empty string.
 */
package com.zenneto.netdata.beans.talk;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.response.ActiveUserInfo;
import com.zenneto.response.ForumSlideInfo;
import com.zenneto.response.PublishPlugins;

import java.util.List;

public class TagDetail extends TagInfo implements Parcelable {

    // 话题简洁
    private String Remark;
    // 关注数
    private int ConcernCount;
    // 今日语录数量
    private int TodayQuoteCount;
    // 语录数量
    private int QuoteCount;
    // 头像URL
    private String HeadPortrait;
    // 顶部图
    private String TopImages;

    private List<TagChildren> Childrens; // 子分类
    private List<ActiveUserInfo> Moderators; // 版主
    private List<ActiveUserInfo> DaUs; // 达人
    private String ForumsCode;
    private int MarkType;
    private int InfoOrder;
    /**
     * InfoType, RefreshListUrl, CanRefresh, TagUserId, TagUserName, SysConfig and TagSlides have
     * getters but no setters in this class.
     */
    private int InfoType;
    private boolean IsGroupTag; // 是否为群组话题
    private String RefreshListUrl;
    private boolean CanRefresh;
    private long TagUserId;
    private String TagUserName;
    // 发布需要的插件
    private PublishPlugins SysConfig;

    private List<ForumSlideInfo> TagSlides; // 该论坛的幻灯片列表

    public TagDetail() {
        super();
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getConcernCount() {
        return ConcernCount;
    }

    public void setConcernCount(int concernCount) {
        ConcernCount = concernCount;
    }

    public int getTodayQuoteCount() {
        return TodayQuoteCount;
    }

    public void setTodayQuoteCount(int todayQuoteCount) {
        TodayQuoteCount = todayQuoteCount;
    }

    public int getQuoteCount() {
        return QuoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        QuoteCount = quoteCount;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getTopImages() {
        return TopImages;
    }

    public void setTopImages(String topImages) {
        TopImages = topImages;
    }

    public int getInfoOrder() {
        return InfoOrder;
    }

    public void setInfoOrder(int infoOrder) {
        InfoOrder = infoOrder;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public String getForumsCode() {
        return ForumsCode;
    }

    public void setForumsCode(String forumsCode) {
        ForumsCode = forumsCode;
    }

    public List<TagChildren> getChildrens() {
        return Childrens;
    }

    public void setChildrens(List<TagChildren> childrens) {
        Childrens = childrens;
    }

    public List<ActiveUserInfo> getModerators() {
        return Moderators;
    }

    public void setModerators(List<ActiveUserInfo> moderators) {
        Moderators = moderators;
    }

    public List<ActiveUserInfo> getDaUs() {
        return DaUs;
    }

    public void setDaUs(List<ActiveUserInfo> daUs) {
        DaUs = daUs;
    }

    public PublishPlugins getSysConfig() {
        return SysConfig;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setIsGroupTag(boolean isGroupTag) {
        IsGroupTag = isGroupTag;
    }

    public boolean getIsGroupTag() {
        return IsGroupTag;
    }

    public List<ForumSlideInfo> getTagSlides() {
        return TagSlides;
    }

    public boolean getCanRefresh() {
        return CanRefresh;
    }

    public String getRefreshListUrl() {
        return RefreshListUrl;
    }

    public long getTagUserId() {
        return TagUserId;
    }

    /**
     * Returns an empty string instead of null, so callers can use the name directly.
     */
    public String getTagUserName() {
        return TagUserName == null ? "" : TagUserName;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors; Key and Name come
     * from TagInfo and are written between InfoType and TagUserId. To add a field, append its
     * write here and the matching read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Remark);
        dest.writeInt(ConcernCount);
        dest.writeInt(TodayQuoteCount);
        dest.writeInt(QuoteCount);
        dest.writeString(HeadPortrait);
        dest.writeString(TopImages);
        // Typed lists write a count and then each element's own parcel form, so TagChildren and
        // ActiveUserInfo must stay Parcelable. A null list is written as a count of -1 and read
        // back as null.
        dest.writeTypedList(Childrens);
        dest.writeTypedList(Moderators);
        dest.writeTypedList(DaUs);
        dest.writeString(ForumsCode);
        dest.writeInt(MarkType);
        dest.writeInt(InfoOrder);
        dest.writeInt(InfoType);
        dest.writeString(Key);
        dest.writeString(Name);
        dest.writeLong(TagUserId);
        dest.writeString(TagUserName);
        // Booleans are written as ints, with true as 1 and false as 0.
        dest.writeInt(IsGroupTag ? 1 : 0);
        dest.writeString(RefreshListUrl);
        dest.writeInt(CanRefresh ? 1 : 0);
        // SysConfig goes through Java serialization, so PublishPlugins must be Serializable.
        // TagSlides uses writeList, which tags each element with its type.
        dest.writeSerializable(SysConfig);
        dest.writeList(TagSlides);
    }

    /**
     * TagInfo has no Parcel constructor, so Key and Name are assigned here directly from the
     * stream, at the position where they were written.
     */
    protected TagDetail(Parcel in) {
        Remark = in.readString();
        ConcernCount = in.readInt();
        TodayQuoteCount = in.readInt();
        QuoteCount = in.readInt();
        HeadPortrait = in.readString();
        TopImages = in.readString();
        Childrens = in.createTypedArrayList(TagChildren.CREATOR);
        Moderators = in.createTypedArrayList(ActiveUserInfo.CREATOR);
        DaUs = in.createTypedArrayList(ActiveUserInfo.CREATOR);
        ForumsCode = in.readString();
        MarkType = in.readInt();
        InfoOrder = in.readInt();
        InfoType = in.readInt();
        Key = in.readString();
        Name = in.readString();
        TagUserId = in.readLong();
        TagUserName = in.readString();
        // Any value other than 1 reads back as false; for example, a written 1 for IsGroupTag
        // gives true and a written 0 gives false.
        IsGroupTag = in.readInt() == 1;
        RefreshListUrl = in.readString();
        CanRefresh = in.readInt() == 1;
        SysConfig = (PublishPlugins) in.readSerializable();
        // The ForumSlideInfo class loader lets the type tags written by writeList resolve to
        // ForumSlideInfo when the elements are rebuilt.
        TagSlides = in.readArrayList(ForumSlideInfo.class.getClassLoader());
    }

    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel in) {
            return new TagDetail(in);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
