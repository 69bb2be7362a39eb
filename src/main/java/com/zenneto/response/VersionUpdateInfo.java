/*
 * Describes an available app update: type, title, content text, download link, a remain-strategy
 * code and a version. It travels between Android components as a Parcelable. writeToParcel writes
 * the six fields in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order. There are no setters, so fields change only through that
 * constructor or reflection.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionUpdateInfo implements Parcelable {

	private int Type;
	private String Title;
	private String Content;
	private String ApkLink;
	private int RemainStrategy;
	private String Version;

	public int getType() {
		return Type;
	}

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getApkLink() {
		return ApkLink;
	}

	public int getRemainStrategy() {
		return RemainStrategy;
	}

	public String getVersion() {
		return Version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(Type);
		parcel.writeString(Title);
		parcel.writeString(Content);
		parcel.writeString(ApkLink);
		parcel.writeInt(RemainStrategy);
		parcel.writeString(Version);
	}

	/**
	 * Must mirror writeToParcel exactly, because reading one field out of step shifts every field
	 * after it.
	 */
	protected VersionUpdateInfo(Parcel in) {
		Type = in.readInt();
		Title = in.readString();
		Content = in.readString();
		ApkLink = in.readString();
		RemainStrategy = in.readInt();
		Version = in.readString();
	}

	public static final Creator<VersionUpdateInfo> CREATOR = new Creator<VersionUpdateInfo>() {
		@Override
		public VersionUpdateInfo createFromParcel(Parcel in) {
			return new VersionUpdateInfo(in);
		}

		@Override
		public VersionUpdateInfo[] newArray(int size) {
			return new VersionUpdateInfo[size];
		}
	};
}
