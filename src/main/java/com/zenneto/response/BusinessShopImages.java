/*
 * Holds the large and small image URLs of one shop picture and can cross a Parcel. writeToParcel
 * writes the big URL then the small one, and the Parcel constructor reads them back in that same
 * order.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessShopImages implements Parcelable{
	private String BigImageUrl; // 大图
	private String SmallImageUrl; // 小图

	public String getBigImageUrl() {
		return BigImageUrl;
	}

	public String getSmallImageUrl() {
		return SmallImageUrl;
	}
	
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(BigImageUrl);
    dest.writeString(SmallImageUrl);
  }
  
  public static final Parcelable.Creator<BusinessShopImages> CREATOR = new Parcelable.Creator<BusinessShopImages>() {  
    @Override  
    public BusinessShopImages createFromParcel(Parcel source) {  
      return new BusinessShopImages(source);  
    }  
  
    @Override  
    public BusinessShopImages[] newArray(int size) {  
      return new BusinessShopImages[size];  
    }  
  };  
  
  /**
   * Reads must follow the write order; swapping these two lines would swap the big and small URLs
   * after unparcelling.
   */
  public BusinessShopImages(Parcel source) {  
    BigImageUrl = source.readString();  
    SmallImageUrl = source.readString();  
  }  
}
