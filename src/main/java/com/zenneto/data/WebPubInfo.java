/*
 * Parcelable publish request. writeToParcel writes content, the image list, tagKey and tagName,
 * and CREATOR reads them back in the same order. The images go through writeTypedList and
 * createTypedArrayList with ImageInfo.CREATOR, so each picture keeps its index and paths but loses
 * its server thumbnail.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A post a web page asks the app to publish: text, pictures and the forum (tag) it goes to.
 */
public class WebPubInfo implements Parcelable {
    private String content;
    private ArrayList<ImageInfo> imageList;
    private String tagKey;
    private String tagName;

    public WebPubInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<ImageInfo> getImageList() {
        return imageList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setImageList(ArrayList<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then returns
        // null, so a missing list stays null after the round trip.
        dest.writeTypedList(imageList);
        dest.writeString(tagKey);
        dest.writeString(tagName);
    }

    public static final Creator<WebPubInfo> CREATOR = new Creator<WebPubInfo>() {
        @Override
        public WebPubInfo createFromParcel(Parcel in) {
            WebPubInfo info = new WebPubInfo();
            info.content = in.readString();
            // Must stay between content and tagKey to match the write order.
            info.imageList = in.createTypedArrayList(ImageInfo.CREATOR);
            info.tagKey = in.readString();
            info.tagName = in.readString();
            return info;
        }

        @Override
        public WebPubInfo[] newArray(int size) {
            return new WebPubInfo[size];
        }
    };
}
