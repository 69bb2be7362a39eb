/*
 * Holds whether an info item is pinned and the user type, and can cross a Parcel. The flag is
 * written as 1 or 0 with writeInt, then the user type. The Parcel constructor reads both back in
 * that order.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 置顶信息
 */
public class InfoSticked implements Parcelable {
	private boolean IsSticked;// 是否置顶信息
	private int UserType;// 用户类型

	public boolean getIsSticked() {
		return IsSticked;
	}

	public int getUserType() {
		return UserType;
	}

	public void setIsSticked(boolean isSticked) {
		IsSticked = isSticked;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}
	

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(IsSticked ? 1 : 0);
    dest.writeInt(UserType);
  }
  
  public static final Parcelable.Creator<InfoSticked> CREATOR = new Parcelable.Creator<InfoSticked>() {  
    @Override  
    public InfoSticked createFromParcel(Parcel source) {  
      return new InfoSticked(source);  
    }  
  
    @Override  
    public InfoSticked[] newArray(int size) {  
      return new InfoSticked[size];  
    }  
  };  
  
  /**
   * Empty constructor for building an instance by hand with the setters; the fields start as false
   * and 0.
   */
  public InfoSticked() {  
  }  
  
  public InfoSticked(Parcel source) {  
    this.IsSticked = source.readInt() == 1 ? true : false;  
    this.UserType = source.readInt();  
  }  
}
