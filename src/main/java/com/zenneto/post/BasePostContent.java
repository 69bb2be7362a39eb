/*
 * Holds a post's text and image list and writes them to, or reads them from, a Parcel for
 * subclasses.
 */
package com.zenneto.post;

import android.os.Parcel;

import com.zenneto.data.ImageInfo;

import java.util.ArrayList;

/**
 * 发帖内容：文字及图片列表
 *
 */
public class BasePostContent {

  protected String content;

  protected ArrayList<ImageInfo> imageList;

  public void setContent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public void setImageList(ArrayList<ImageInfo> imageList) {
    this.imageList = imageList;
  }

  public ArrayList<ImageInfo> getImageList() {
    return imageList;
  }

  /**
   * readParcels must read in the same order: the string first, then the ImageInfo list.
   */
  protected void writeParcels(Parcel dest, int flags) {
    dest.writeString(content);
    dest.writeTypedList(imageList);
  }

  protected void readParcels(Parcel in) {
    content = in.readString();
    imageList = in.createTypedArrayList(ImageInfo.CREATOR);
  }

}
