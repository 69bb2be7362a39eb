/*
 * Holds one user's profile and lets it travel between Android components as a Parcelable. The
 * no-argument constructor and the setters fill it. writeToParcel flattens every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Booleans cross the parcel as ints, 1 or 0, and LifeStateOptions crosses as a list whose elements
 * are resolved with the class loader of LifeStageOptionsInfo.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.data.LifeStageOptionsInfo;

import java.util.List;

public class UserInfoResponse implements Parcelable{

	private long UserID;
	private String UserName;
	private int FanCount;
	private int FriendsCount;
	private int InfoCount;
	
	private boolean IsUpdateName;
	
	private String PrestigeID;
	private String PrestigeName;
	
	private String SexName;
	private int IntegralCount;

	private String Mobile;

	private boolean IsSuperModerator;

	private int DisplayCount;

	private String Introduction;
	private int BirthType;
	private String Brithday;
	
	private int LifeStage;
	private List<LifeStageOptionsInfo> LifeStateOptions;
	
	private boolean BlacklistStatus;	//是否在我的黑名单中
	
	private String BackgroundImage;	//背景图
	
	private boolean IsHavBackgroundRole;	//是否有权限编辑背景色
	
	private boolean IsVerified;	//大V


	public void setIsSuperModerator(boolean isSuperModerator) {
		IsSuperModerator = isSuperModerator;
	}

	public boolean getIsSuperModerator() {
		return IsSuperModerator;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setUserID(long userID) {
		this.UserID = userID;
	}

	public long getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public void setFanCount(int FanCount) {
		this.FanCount = FanCount;
	}

	public int getFanCount() {
		return FanCount;
	}

	public void setFriendsCount(int FriendsCount) {
		this.FriendsCount = FriendsCount;
	}

	public int getFriendsCount() {
		return FriendsCount;
	}

	public void setInfoCount(int infoCount) {
		InfoCount = infoCount;
	}

	public int getInfoCount() {
		return InfoCount;
	}

	public String getPrestigeID() {
		return PrestigeID;
	}

	public String getPrestigeName() {
		return PrestigeName;
	}

	public boolean getIsUpdateName() {
		return this.IsUpdateName;
	}

	public void setIsUpdateName(boolean IsUpdateName) {
		this.IsUpdateName = IsUpdateName;
	}
	
	public String getSexName() {
		return SexName;
	}

	public void setSexName(String SexName) {
		this.SexName = SexName;
	}
	
	/**
	 * Delegates to the static overload, so a profile with no SexName counts as male.
	 */
	public boolean isMale(){
		return isMale(SexName);
	}
	
	/**
	 * Returns true when SexName is null or equals the one fixed literal, and false for any other
	 * non-null value.
	 */
	public static boolean isMale(String SexName){
		return SexName==null?true:SexName.equals("男");
	}

	public void setIntegralCount(int IntegralCount) {
		this.IntegralCount = IntegralCount;
	}

	public int getIntegralCount() {
		return IntegralCount;
	}

	public int getDisplayCount() {
		return DisplayCount;
	}

	public void setIntroduction(String introduction) {
		Introduction = introduction;
	}

	public String getIntroduction() {
		return Introduction;
	}

	public void setBirthType(int BirthType) {
		this.BirthType = BirthType;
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

	public void setLifeStage(int LifeStage) {
		this.LifeStage = LifeStage;
	}

	public int getLifeStage() {
		return LifeStage;
	}

	public void setLifeStateOptions(List<LifeStageOptionsInfo> LifeStateOptions) {
		this.LifeStateOptions = LifeStateOptions;
	}

	public List<LifeStageOptionsInfo> getLifeStateOptions() {
		return LifeStateOptions;
	}

	public void setBackgroundImage(String BackgroundImage) {
		this.BackgroundImage = BackgroundImage;
	}

	public String getBackgroundImage() {
		return BackgroundImage;
	}

	public boolean isHavBackgroundRole() {
		return IsHavBackgroundRole;
	}

	public void setHavBackgroundRole(boolean IsHavBackgroundRole) {
		this.IsHavBackgroundRole = IsHavBackgroundRole;
	}

	public boolean getIsVerified() {
		return IsVerified;
	}
	@Override
	public int describeContents() {
		// Zero tells the framework that the flattened data carries no file descriptors.
		return 0;
	}
	
	

	public boolean isBlacklistStatus() {
		return BlacklistStatus;
	}

	/**
	 * The write order here is the wire format, and the Parcel constructor must read the same
	 * fields in the same sequence. Adding or reordering a field means changing both places,
	 * because a mismatch shifts every later read. IsUpdateName is written after SexName, not in
	 * declaration order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(UserID);
		dest.writeString(UserName);
		dest.writeInt(FanCount);
		dest.writeInt(FriendsCount);
		dest.writeInt(InfoCount);
		dest.writeString(PrestigeID);
		dest.writeString(PrestigeName);
		dest.writeString(SexName);
		// Written as 1 for true and 0 for false, because the reader tests for 1.
		dest.writeInt(IsUpdateName?1:0);
		dest.writeInt(IntegralCount);
		dest.writeString(Mobile);
		dest.writeInt(IsSuperModerator?1:0);
		dest.writeInt(DisplayCount);
		dest.writeString(Introduction);
		dest.writeString(Brithday);
		dest.writeInt(BirthType);
		dest.writeInt(LifeStage);
		// A null list is recorded as null and comes back null. Each element must be a type that
		// Parcel can write.
		dest.writeList(LifeStateOptions);
		dest.writeInt(BlacklistStatus?1:0);
		dest.writeString(BackgroundImage);
		dest.writeInt(IsHavBackgroundRole?1:0);
		dest.writeInt(IsVerified?1:0);
	}
	
	/**
	 * Android finds this static field by name to rebuild instances: createFromParcel hands off to
	 * the Parcel constructor, and newArray makes typed arrays.
	 */
	public static final Parcelable.Creator<UserInfoResponse> CREATOR = new Creator<UserInfoResponse>() {
		
		@Override
		public UserInfoResponse[] newArray(int size) {
			return new UserInfoResponse[size];
		}
		
		@Override
		public UserInfoResponse createFromParcel(Parcel in) {
			return new UserInfoResponse(in);
		}
	};
	
	/**
	 * Reads in exactly the order that writeToParcel used; for example, the ninth value, an int,
	 * becomes IsUpdateName.
	 */
	public UserInfoResponse(Parcel in){
		UserID = in.readLong();
		UserName = in.readString();
		FanCount = in.readInt();
		FriendsCount = in.readInt();
		InfoCount = in.readInt();
		PrestigeID = in.readString();
		PrestigeName = in.readString();
		SexName = in.readString();
		// Any stored value other than 1 becomes false, so only the 1/0 encoding round-trips
		// correctly.
		int updateName = in.readInt();
		IsUpdateName = updateName == 1;
		IntegralCount = in.readInt();
		Mobile = in.readString();
		int superModerator = in.readInt();
		IsSuperModerator = superModerator == 1;
		DisplayCount = in.readInt();
		Introduction = in.readString();
		Brithday = in.readString();
		BirthType = in.readInt();
		LifeStage = in.readInt();	
		// The LifeStageOptionsInfo class loader resolves the element classes, and the resulting
		// ArrayList is assigned to the typed list without a check.
		LifeStateOptions = in.readArrayList(LifeStageOptionsInfo.class.getClassLoader());
		BlacklistStatus = in.readInt() == 1;
		BackgroundImage = in.readString();
		IsHavBackgroundRole = in.readInt() == 1;
		IsVerified = in.readInt() == 1;
	}
	
	/**
	 * Leaves numbers at 0, booleans false and references null until setters fill them.
	 */
	public UserInfoResponse(){
	}
}
