/*
 * A Parcelable pair of a user id and a grade text. writeToParcel writes the long and then the
 * string, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrestigeInfo implements Parcelable {

	private long UserId;
	private String GradeInfo;

	/**
	 * The read order must mirror writeToParcel, long first and then string, or both values come
	 * back wrong.
	 */
	protected UserPrestigeInfo(Parcel in) {
		UserId = in.readLong();
		GradeInfo = in.readString();
	}

	public long getUserId() {
		return UserId;
	}

	public String getGradeInfo() {
		return GradeInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(UserId);
		dest.writeString(GradeInfo);
	}

	public static final Creator<UserPrestigeInfo> CREATOR = new Creator<UserPrestigeInfo>() {
		@Override
		public UserPrestigeInfo createFromParcel(Parcel in) {
			return new UserPrestigeInfo(in);
		}

		@Override
		public UserPrestigeInfo[] newArray(int size) {
			return new UserPrestigeInfo[size];
		}
	};
}
