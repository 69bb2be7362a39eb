/*
 * Holds a forum's code and name, set directly or rebuilt from a Parcel. writeToParcel writes the
 * code then the name, and the Parcel constructor reads them in that order, so both sides must
 * change together.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumInfoBase implements Parcelable {
	private String ForumsCode; // 频道码
	private String Name; // 频道名称

	public void setForumsCode(String forumsCode) {
		ForumsCode = forumsCode;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getForumsCode() {
		return ForumsCode;
	}

	public String getName() {
		return Name;
	}

	/**
	 * Leaves both fields null until the setters run.
	 */
	public ForumInfoBase() {
	}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(ForumsCode);
    dest.writeString(Name);
  }
  
  /**
   * The framework uses CREATOR to rebuild instances; newArray only allocates an array of nulls.
   */
  public static final Parcelable.Creator<ForumInfoBase> CREATOR = new Parcelable.Creator<ForumInfoBase>() {  
    @Override  
    public ForumInfoBase createFromParcel(Parcel source) {  
      return new ForumInfoBase(source);  
    }  
  
    @Override  
    public ForumInfoBase[] newArray(int size) {  
      return new ForumInfoBase[size];  
    }  
  };  
  
  public ForumInfoBase(Parcel source) {  
    ForumsCode = source.readString();  
    Name = source.readString();  
  }  
}
