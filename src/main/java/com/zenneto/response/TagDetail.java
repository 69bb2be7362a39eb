/*
 * Full detail of one tag, extending TagInfo with a remark, counts, images, child tags, moderator
 * and user lists, plugin config and slides, and making part of this data Parcelable. writeToParcel
 * writes fifteen values and the Parcel constructor reads them back in exactly the same order, so
 * adding or moving a field means changing both together. IsGroupTag, SysConfig and TagSlides are
 * not in that sequence, so an instance rebuilt from a parcel has false or null for them. Key and
 * Name come from TagInfo and are written last.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TagDetail extends TagInfo implements Parcelable {
    private boolean IsGroupTag;
    private String Remark;
    private int ConcernCount;
    private int TodayQuoteCount;
    private int QuoteCount;
    private String HeadPortrait;
    private String TopImages;
    private int InfoOrder;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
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

    public void setQuoteCount(int QuoteCount) {
        this.QuoteCount = QuoteCount;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String HeadPortrait) {
        this.HeadPortrait = HeadPortrait;
    }

    public String getTopImages() {
        return TopImages;
    }

    public void setTopImages(String TopImages) {
        this.TopImages = TopImages;
    }

    public int getInfoOrder() {
        return InfoOrder;
    }

    public void setInfoOrder(int InfoOrder) {
        this.InfoOrder = InfoOrder;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    private int MarkType;

    public String getForumsCode() {
        return ForumsCode;
    }

    public void setForumsCode(String ForumsCode) {
        this.ForumsCode = ForumsCode;
    }

    private String ForumsCode;

    public List<TagChildren> getChildrens() {
        return Childrens;
    }

    public void setChildrens(List<TagChildren> Childrens) {
        this.Childrens = Childrens;
    }

    private List<TagChildren> Childrens;

    public List<ActiveUserInfo> getModerators() {
        return Moderators;
    }

    public void setModerators(List<ActiveUserInfo> Moderators) {
        this.Moderators = Moderators;
    }

    public List<ActiveUserInfo> getDaUs() {
        return DaUs;
    }

    public void setDaUs(List<ActiveUserInfo> DaUs) {
        this.DaUs = DaUs;
    }

    private List<ActiveUserInfo> Moderators;
    private List<ActiveUserInfo> DaUs;
    /**
     * SysConfig and InfoType have getters but no setters; of these two, only InfoType is parceled.
     */
    private PublishPlugins SysConfig;
    private int InfoType;

    public PublishPlugins getSysConfig() {
        return SysConfig;
    }

    public int getInfoType() {
        return InfoType;
    }

    public TagDetail() {
    }

    public void setIsGroupTag(boolean IsGroupTag) {
        this.IsGroupTag = IsGroupTag;
    }

    public boolean getIsGroupTag() {
        return IsGroupTag;
    }

    /**
     * Read-only list that is not parceled, so it is null on an instance rebuilt from a parcel.
     */
    private List<ForumSlideInfo> TagSlides;
    public List<ForumSlideInfo> getTagSlides() {
        return TagSlides;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors; the flags argument does
     * not change what is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Remark);
        dest.writeInt(this.ConcernCount);
        dest.writeInt(this.TodayQuoteCount);
        dest.writeInt(this.QuoteCount);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.TopImages);
        // writeTypedList writes a count followed by each element, and writes -1 for a null list,
        // which createTypedArrayList reads back as null, so null lists survive the round trip.
        dest.writeTypedList(this.Childrens);
        dest.writeTypedList(this.Moderators);
        dest.writeTypedList(this.DaUs);
        // Strings and ints are read back only by position, so any mismatch between write and read
        // order silently shifts every later value.
        dest.writeString(this.ForumsCode);
        dest.writeInt(this.MarkType);
        dest.writeInt(this.InfoOrder);
        dest.writeInt(this.InfoType);
        dest.writeString(this.Key);
        dest.writeString(this.Name);
    }

    /**
     * Rebuilds an instance by reading the fifteen values in the order writeToParcel wrote them;
     * fields outside that list keep their Java defaults.
     */
    protected TagDetail(Parcel in) {
        this.Remark = in.readString();
        this.ConcernCount = in.readInt();
        this.TodayQuoteCount = in.readInt();
        this.QuoteCount = in.readInt();
        this.HeadPortrait = in.readString();
        this.TopImages = in.readString();
        // Each list is rebuilt through its element type's CREATOR into a new ArrayList, so
        // TagChildren and ActiveUserInfo must each provide one.
        this.Childrens = in.createTypedArrayList(TagChildren.CREATOR);
        this.Moderators = in.createTypedArrayList(ActiveUserInfo.CREATOR);
        this.DaUs = in.createTypedArrayList(ActiveUserInfo.CREATOR);
        this.ForumsCode = in.readString();
        this.MarkType = in.readInt();
        this.InfoOrder = in.readInt();
        this.InfoType = in.readInt();
        this.Key = in.readString();
        this.Name = in.readString();
    }

    /**
     * Android reads this static field to unparcel TagDetail instances and to create typed arrays
     * of them.
     */
    public static final Creator<TagDetail> CREATOR = new Creator<TagDetail>() {
        @Override
        public TagDetail createFromParcel(Parcel source) {
            return new TagDetail(source);
        }

        @Override
        public TagDetail[] newArray(int size) {
            return new TagDetail[size];
        }
    };
}
