/*
 * Lets a moderator's user id, name and type travel through an Android Parcel, with CREATOR
 * rebuilding the object through the Parcel constructor.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ModeratorsInfo extends ActiveUserInfo implements Parcelable {


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as long, string, int, and the Parcel constructor must read them back
		// in this same order.
		dest.writeLong(UserId);
		dest.writeString(UserName);
		dest.writeInt(UserType);
	}

	public static final Creator<ModeratorsInfo> CREATOR = new Creator<ModeratorsInfo>() {

		@Override
		public ModeratorsInfo createFromParcel(Parcel in) {
			return new ModeratorsInfo(in);
		}

		@Override
		public ModeratorsInfo[] newArray(int size) {
			return new ModeratorsInfo[size];
		}
	};

	public ModeratorsInfo(Parcel in) {
		// Reads must match writeToParcel's order, or values land in the wrong fields.
		UserId = in.readLong();
		UserName = in.readString();
		UserType = in.readInt();
	}

}
