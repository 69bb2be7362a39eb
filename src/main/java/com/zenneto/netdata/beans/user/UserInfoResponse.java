/*
 * Holds one user's profile data as plain fields with getters and setters, and carries it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair that
 * must write and read the same fields in the same order, because a Parcel is read back in sequence
 * with no field names. One missing or swapped call shifts every later value. Booleans travel as
 * ints, the life-stage option list travels through writeList, and the admin and resident-site
 * objects travel through Java serialization. CREATOR rebuilds an instance on the receiving side.
 */
package com.zenneto.netdata.beans.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.data.LifeStageOptionsInfo;

import java.util.List;

public class UserInfoResponse implements Parcelable {

    private long UserID;// 用户编号
    private String UserName;// 用户名称
    private int FanCount;// 粉丝数
    private int FriendsCount;// 关注数
    private int InfoCount;// 话题数
    private String PrestigeID;// 声望等级
    private String PrestigeName;// 声望等级名称
    private String SexName;// 性别
    private boolean IsUpdateName;
    private int IntegralCount; // 积分
    private String Mobile;
    private boolean IsSuperModerator; // 是否管理员
    private int DisplayCount; // 联动数
    private String Introduction; // 简介
    private String Brithday; // 生日
    private int BirthType; // 是否显示生日
    private int LifeStage; // 生活状态
    private List<LifeStageOptionsInfo> LifeStateOptions;// 生活状态可选项
    private boolean BlacklistStatus; // 是否拉黑
    private String BackgroundImage; // 背景图片地址
    private boolean IsHavBackgroundRole;// 得到是否有自定义背景的权限

    /**
     * 是否是认证用户
     */
    private boolean IsVerified;

    /**
     * 管理员信息
     */
    private SqAdmin SqAdmin;

    /**
     * 地区信息
     */
    private UserResidentSiteInfo UserSiteInfo;

    /**
     * IP属地
     */
    private String IpAddress;

    public void setIsSuperModerator(boolean isAdmin){
        this.IsSuperModerator = isAdmin;
    }

    public boolean getIsSuperModerator(){
        return this.IsSuperModerator;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setUserID(long uid) {
        this.UserID = uid;
    }

    public long getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String name) {
        this.UserName = name;
    }

    public void setFanCount(int count) {
        this.FanCount = count;
    }

    public int getFanCount() {
        return this.FanCount;
    }

    public void setFriendsCount(int count) {
        this.FriendsCount = count;
    }

    public int getFriendsCount() {
        return this.FriendsCount;
    }

    public void setInfoCount(int count) {
        this.InfoCount = count;
    }

    public int getInfoCount() {
        return this.InfoCount;
    }

    public String getPrestigeID() {
        return this.PrestigeID;
    }

    public String getPrestigeName() {
        return this.PrestigeName;
    }

    public boolean getIsUpdateName(){
        return this.IsUpdateName;
    }

    public void setIsUpdateName(boolean isUpdateName){
        this.IsUpdateName = isUpdateName;
    }

    public String getSexName() {
        return SexName;
    }

    public void setSexName(String sex) {
        this.SexName = sex;
    }

    /**
     * Delegates to the static check with the stored SexName, so a user whose sex was never set
     * counts as male.
     */
    public boolean isMale() {
        return isMale(SexName);
    }

    /**
     * Returns true for null, so a missing value is treated as male. Otherwise it is true only on
     * an exact equals match with the fixed literal, so a value with an extra space or any other
     * text gives false.
     */
    public static boolean isMale(String value) {
        if (null == value)
            return true;

        return value.equals("\u7537");
    }

    public void setIntegralCount(int IntegralCount) {
        this.IntegralCount = IntegralCount;
    }

    public int getIntegralCount() {
        return IntegralCount;
    }

    public int getDisplayCount() {
        return this.DisplayCount;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setBirthType(int birthType) {
        BirthType = birthType;
    }

    public String getBrithday() {
        return Brithday;
    }

    public void setBrithday(String brithday) {
        Brithday = brithday;
    }

    public int getBirthType() {
        return BirthType;
    }

    public void setLifeStage(int lifeStage) {
        LifeStage = lifeStage;
    }

    public int getLifeStage() {
        return LifeStage;
    }

    public void setLifeStateOptions(List<LifeStageOptionsInfo> lifeStateOptions) {
        LifeStateOptions = lifeStateOptions;
    }

    public List<LifeStageOptionsInfo> getLifeStateOptions() {
        return LifeStateOptions;
    }

    public void setBackgroundImage(String backgroundImage){
        this.BackgroundImage = backgroundImage;
    }

    public String getBackgroundImage(){
        return this.BackgroundImage;
    }


    public boolean isHavBackgroundRole() {
        return IsHavBackgroundRole;
    }

    public void setHavBackgroundRole(boolean havBackgroundRole) {
        IsHavBackgroundRole = havBackgroundRole;
    }



    public boolean getIsVerified() {
        return IsVerified;
    }

    public SqAdmin getSqAdmin() {
        return SqAdmin;
    }

    public void setSqAdmin(SqAdmin sqAdmin) {
        SqAdmin = sqAdmin;
    }

    /**
     * Swaps null for an empty string so callers can show or concatenate it without a null check.
     * The field itself stays null, and writeToParcel sends the raw field, so null survives a
     * parcel round trip.
     */
    public String getIpAddress() {
        return IpAddress == null ? "" : IpAddress;
    }

    public boolean isBlacklistStatus() {
        return BlacklistStatus;
    }

    public void setUserSiteInfo(UserResidentSiteInfo userSiteInfo) {
        UserSiteInfo = userSiteInfo;
    }

    public UserResidentSiteInfo getUserSiteInfo() {
        return UserSiteInfo;
    }




    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so the content bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads the same fields in the
        // same sequence, so a new field must go in at the same position in both places.
        dest.writeLong(UserID);
        dest.writeString(UserName);
        dest.writeInt(FanCount);
        dest.writeInt(FriendsCount);
        dest.writeInt(InfoCount);
        dest.writeString(PrestigeID);
        dest.writeString(PrestigeName);
        dest.writeString(SexName);
        dest.writeInt(IsUpdateName? 1:0);
        dest.writeInt(IntegralCount);
        dest.writeString(Mobile);
        dest.writeInt(IsSuperModerator? 1:0);
        dest.writeInt(DisplayCount);
        dest.writeString(Introduction);
        dest.writeString(Brithday);
        dest.writeInt(BirthType);
        dest.writeInt(LifeStage);
        // writeList stores each element with its type, so the reader needs a class loader that can
        // resolve LifeStageOptionsInfo. A null list is read back as null.
        dest.writeList(LifeStateOptions);
        dest.writeInt(BlacklistStatus ? 1 : 0);
        dest.writeString(BackgroundImage);
        dest.writeInt(IsHavBackgroundRole ? 1 : 0);
        dest.writeInt(IsVerified? 1:0);
        // writeSerializable requires both objects to be Serializable. A null value is written as a
        // null marker and read back as null.
        dest.writeSerializable(SqAdmin);
        dest.writeSerializable(UserSiteInfo);
        dest.writeString(IpAddress);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserInfoResponse> CREATOR
            = new Parcelable.Creator<UserInfoResponse>() {
        public UserInfoResponse createFromParcel(Parcel in) {
            return new UserInfoResponse(in);
        }

        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };

    /**
     * Leaves every field at its Java default, so counts read 0, strings read null, flags read
     * false, and isMale() reports true.
     */
    public UserInfoResponse() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each boolean is decoded with
     * == 1, so any stored int other than 1, not just 0, becomes false.
     */
    public UserInfoResponse(Parcel in) {
        UserID = in.readLong();
        UserName = in.readString();
        FanCount = in.readInt();
        FriendsCount = in.readInt();
        InfoCount = in.readInt();
        PrestigeID = in.readString();
        PrestigeName = in.readString();
        SexName = in.readString();
        IsUpdateName = in.readInt() == 1;
        IntegralCount = in.readInt();
        Mobile = in.readString();
        IsSuperModerator = in.readInt() == 1;
        DisplayCount = in.readInt();
        Introduction = in.readString();
        Brithday = in.readString();
        BirthType = in.readInt();
        LifeStage = in.readInt();
        // Resolves the elements that writeList stored through LifeStageOptionsInfo's class loader,
        // and returns an ArrayList.
        LifeStateOptions = in.readArrayList(LifeStageOptionsInfo.class.getClassLoader());
        BlacklistStatus = in.readInt() == 1;
        BackgroundImage = in.readString();
        IsHavBackgroundRole = in.readInt() == 1;
        IsVerified = in.readInt() == 1;
        // These casts throw ClassCastException if the stream holds another type at this position,
        // for example after the write order drifts from this read order.
        SqAdmin = (SqAdmin) in.readSerializable();
        UserSiteInfo = (UserResidentSiteInfo) in.readSerializable();
        IpAddress = in.readString();
    }
}
