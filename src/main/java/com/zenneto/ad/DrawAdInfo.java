/*
 * Parcelable carrier for an ad id, a style, a union string and a flag for whether to play the next
 * ad, so one instance can be passed between Android components.
 */
package com.zenneto.ad;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawAdInfo implements Parcelable
{
	private int		adId;
	private int		style;
	private String	adUnionAndroid;
	private boolean	isNext; // 是否播放下一个广告

	public DrawAdInfo() {}

	public int getAdId()
	{
		return this.adId;
	}

	public void setAdId(int adId)
	{
		this.adId = adId;
	}

	public int getStyle()
	{
		return this.style;
	}

	public void setStyle(int style)
	{
		this.style = style;
	}

	public String getAdUnionAndroid()
	{
		// Callers get an empty string instead of null, but writeToParcel still writes the raw
		// field, null included.
		if (this.adUnionAndroid == null)
		{
			return "";
		}
		return this.adUnionAndroid;
	}

	public void setAdUnionAndroid(String adUnionAndroid)
	{
		this.adUnionAndroid = adUnionAndroid;
	}

	public void setIsNext(boolean isNext)
	{
		this.isNext = isNext;
	}

	public boolean getIsNext()
	{
		return this.isNext;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Fields go out in the same order the Parcel constructor reads them back; reordering
		// either side shifts every later value.
		dest.writeInt(this.adId);
		dest.writeInt(this.style);
		dest.writeString(this.adUnionAndroid);
		// The boolean is written as an int, 1 for true and 0 for false, and the reader takes only
		// 1 as true.
		dest.writeInt(this.isNext ? 1 : 0);
	}

	public DrawAdInfo(Parcel in)
	{
		this.adId = in.readInt();
		this.style = in.readInt();
		this.adUnionAndroid = in.readString();
		this.isNext = in.readInt() == 1;
	}

	public static final Parcelable.Creator<DrawAdInfo> CREATOR = new Parcelable.Creator<DrawAdInfo>()
	{
		@Override
		public DrawAdInfo createFromParcel(Parcel in)
		{
			return new DrawAdInfo(in);
		}

		@Override
		public DrawAdInfo[] newArray(int size)
		{
			return new DrawAdInfo[size];
		}
	};
}
