/*
 * Carries the server's force-update result (update state, new version, title, message and download
 * URL) and makes it Parcelable so it can travel inside an Intent extra. Its fields have getters
 * only, so an instance is filled either by parsing the response JSON or by rebuilding it from a
 * Parcel.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckAppForceUpdateInfo implements Parcelable {

	private int UpdateState;
	private String NewVersion;
	private String Title;
	private String Message;
	private String DownloadUrl;

	public int getUpdateState() {
		return UpdateState;
	}

	public String getNewVersion() {
		return NewVersion;
	}

	public String getTitle() {
		return Title;
	}

	public String getMessage() {
		return Message;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, one int then four strings;
	 * changing either side alone shifts every later field onto the wrong value.
	 */
	protected CheckAppForceUpdateInfo(Parcel in) {
		UpdateState = in.readInt();
		NewVersion = in.readString();
		Title = in.readString();
		Message = in.readString();
		DownloadUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(UpdateState);
		dest.writeString(NewVersion);
		dest.writeString(Title);
		dest.writeString(Message);
		dest.writeString(DownloadUrl);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	public static final Parcelable.Creator<CheckAppForceUpdateInfo> CREATOR = new Parcelable.Creator<CheckAppForceUpdateInfo>() {
		@Override
		public CheckAppForceUpdateInfo createFromParcel(Parcel in) {
			return new CheckAppForceUpdateInfo(in);
		}

		@Override
		public CheckAppForceUpdateInfo[] newArray(int size) {
			return new CheckAppForceUpdateInfo[size];
		}
	};
}
