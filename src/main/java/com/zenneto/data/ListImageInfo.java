/*
 * Describes one image or video entry in a list: its number, URL, an ImageSize object and a video
 * flag. It implements Parcelable, writing and reading the four fields in the same order, with
 * ImageSize written as a nested Parcelable.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ListImageInfo implements Parcelable {
    private int imageNum;
    private String imageUrl;
    private ImageSize imageSize;
    // 是否是视频
    private boolean isVideo;

    public ListImageInfo() {
    }

    /**
     * Leaves isVideo false; call setIsVideo to mark the entry as a video.
     */
    public ListImageInfo(int imageNum, String imageUrl, ImageSize imageSize) {
        this.imageNum = imageNum;
        this.imageUrl = imageUrl;
        this.imageSize = imageSize;
    }

    public int getImageNum() {
        return imageNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
    }
    
	/**
	 * @return the isVideo
	 */
	public boolean getIsVideo() {
		return isVideo;
	}

	/**
	 * @param isVideo the isVideo to set
	 */
	public void setIsVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imageNum);
        dest.writeString(this.imageUrl);
        // writeParcelable records the class name before the object's data. When imageSize is null
        // it writes a null marker instead, so readParcelable returns null.
        dest.writeParcelable(this.imageSize, flags);
        // The flag travels as 1 or 0, and readFromParcel treats only 1 as true.
        dest.writeInt(this.isVideo ? 1 : 0);
    }

    public static final Parcelable.Creator<ListImageInfo> CREATOR = new Parcelable.Creator<ListImageInfo>() {
        @Override
        public ListImageInfo createFromParcel(Parcel source) {
            return new ListImageInfo(source);
        }

        @Override
        public ListImageInfo[] newArray(int size) {
            return new ListImageInfo[size];
        }
    };

    public ListImageInfo(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel source) {
        imageNum = source.readInt();
        imageUrl = source.readString();
        // ImageSize's class loader lets readParcelable find the nested type's CREATOR.
        imageSize = source.readParcelable(ImageSize.class.getClassLoader());
        isVideo = source.readInt() == 1;
    }
}
