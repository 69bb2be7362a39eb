/*
 * Describes the topic a comment belongs to: a deleted flag, its text and a preview image URL. The
 * class can be sent through a Parcel. The boolean travels as an int because Parcel writes it with
 * writeInt, and the other two fields go as strings.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论所属话题
 */
public class CommentTopicInfo implements Parcelable {
	private boolean DelStatus; // 是否被删除
	private String InfoMemo; // 谈说内容
	private String ImageUrl; // 谈说带的图片或者视频预览图

	public boolean getDelStatus() {
		return DelStatus;
	}

	public String getInfoMemo() {
		return InfoMemo;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flag) {
    // Writes 1 for true and 0 for false, which pairs with the == 1 test on read. For example, a
    // deleted topic writes 1 and comes back with DelStatus true.
    dest.writeInt(DelStatus ? 1 : 0);
    dest.writeString(InfoMemo);
    dest.writeString(ImageUrl);
  }

  public static final Parcelable.Creator<CommentTopicInfo> CREATOR = new Parcelable.Creator<CommentTopicInfo>() {  
    @Override  
    public CommentTopicInfo createFromParcel(Parcel source) {  
      return new CommentTopicInfo(source);  
    }  
  
    @Override  
    public CommentTopicInfo[] newArray(int size) {  
      return new CommentTopicInfo[size];  
    }  
  };  
  
  /**
   * The read order must match writeToParcel: the int flag first, then the memo, then the image URL.
   */
  public CommentTopicInfo(Parcel source) {  
    this.DelStatus = source.readInt() == 1 ? true : false;
    this.InfoMemo = source.readString();
    this.ImageUrl = source.readString();
  }  
}
