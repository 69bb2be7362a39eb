/*
 * Carries a deletion flag and a memo text through an Android Parcel. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order, with the boolean stored as an int.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommmentTopicInfo implements Parcelable{
	
	private boolean DelStatus;
	private String InfoMemo;
	
	public boolean getDelStatus() {
		return DelStatus;
	}
	
	public String getInfoMemo() {
		return InfoMemo;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(DelStatus ? 1 : 0);
		dest.writeString(InfoMemo);
	}
	
	public CommmentTopicInfo(Parcel in) {
		// Only the value 1 reads back as true, so any other int read from the parcel gives false.
		DelStatus = (in.readInt() == 1) ? true : false;
		InfoMemo = in.readString();
	}
	
	public static final Creator<CommmentTopicInfo> CREATOR = new Creator<CommmentTopicInfo>() {
		@Override
		public CommmentTopicInfo createFromParcel(Parcel in) {
			return new CommmentTopicInfo(in);
		}

		@Override
		public CommmentTopicInfo[] newArray(int size) {
			return new CommmentTopicInfo[size];
		}
	};
}
