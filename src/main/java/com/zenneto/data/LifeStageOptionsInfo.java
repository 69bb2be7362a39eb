/*
 * Pairs an int life-stage index with its display text, and implements Parcelable so the pair can
 * be written to a Parcel and rebuilt from one.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LifeStageOptionsInfo implements Parcelable{
	//下标
	private int lifeStage;
	//显示的文字
	private String lifeStageTxt;
	
	public void setLifeStage(int lifeStage) {
		this.lifeStage = lifeStage;
	}
	
	public int getLifeStage() {
		return this.lifeStage;
	}
	public void setLifeStageTxt(String lifeStageTxt) {
		this.lifeStageTxt = lifeStageTxt;
	}
	
	public String getLifeStageTxt() {
		return this.lifeStageTxt;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, int then string, must stay in step with readFromParcel, or the restored
		// fields receive the wrong data.
		dest.writeInt(this.lifeStage);
		dest.writeString(this.lifeStageTxt);
	}
	
	public static final Parcelable.Creator<LifeStageOptionsInfo> CREATOR = new Parcelable.Creator<LifeStageOptionsInfo>() {
		@Override
		public LifeStageOptionsInfo createFromParcel(Parcel source) {
			return new LifeStageOptionsInfo(source);
		}

		@Override
		public LifeStageOptionsInfo[] newArray(int size) {
			return new LifeStageOptionsInfo[size];
		}
	};
	
	public LifeStageOptionsInfo(Parcel source) {
		readFromParcel(source);
	}
	
	private void readFromParcel(Parcel source) {
		lifeStage = source.readInt();
		lifeStageTxt = source.readString();
	}
	
	/**
	 * Needed alongside the Parcel constructor, because declaring that constructor removes the
	 * implicit no-argument one.
	 */
	public LifeStageOptionsInfo() {
	}
}
