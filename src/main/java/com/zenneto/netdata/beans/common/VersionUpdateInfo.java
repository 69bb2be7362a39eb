/*
 * Holds the result of an update check for a new app version (update type, title, content, APK
 * link, retention strategy, version) and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the six fields in the same order, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.zenneto.netdata.beans.common;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionUpdateInfo implements Parcelable {
	/** 更新策略 */
	private int Type;
	/** 标题 */
	private String Title;
	/** 内容 */
	private String Content;
	/** 下载链接 */
	private String ApkLink;
	/** 保留策略 */
	private int RemainStrategy;
	/** 最新版本 */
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

	public VersionUpdateInfo() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Type);
		dest.writeString(Title);
		dest.writeString(Content);
		dest.writeString(ApkLink);
		dest.writeInt(RemainStrategy);
		dest.writeString(Version);
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the fields is a file descriptor.
		return 0;
	}

	public static final Parcelable.Creator<VersionUpdateInfo> CREATOR = new Parcelable.Creator<VersionUpdateInfo>() {
		@Override
		public VersionUpdateInfo createFromParcel(Parcel in) {
			return new VersionUpdateInfo(in);
		}

		@Override
		public VersionUpdateInfo[] newArray(int size) {
			return new VersionUpdateInfo[size];
		}
	};

	/**
	 * Must match writeToParcel's order exactly (int, three strings, int, string); changing one
	 * side alone shifts every later field.
	 */
	protected VersionUpdateInfo(Parcel in) {
		Type = in.readInt();
		Title = in.readString();
		Content = in.readString();
		ApkLink = in.readString();
		RemainStrategy = in.readInt();
		Version = in.readString();
	}
}
