/*
 * Carries one image's MediaStore id, file path, optional thumbnail path and an int selection flag,
 * and implements Parcelable so instances can travel in Bundles and Intents. CREATOR rebuilds each
 * object through the private Parcel constructor.
 */
package com.zenneto.imagesel;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSelInfo implements Parcelable{
	private int imageId;
	private String thumbnailPath;
	private String imagePath;
	/**
	 * An int rather than a boolean, so it is parceled with writeInt and read back with readInt.
	 */
	private int isSelected;

	public int getImageId() {
		return imageId;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getSelected() {
		return isSelected;
	}

	public void setImageId(int image_id) {
		this.imageId = image_id;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public ImageSelInfo() {
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Writes thumbnailPath, imagePath, isSelected, imageId in this order. The Parcel constructor must read
	 * them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		arg0.writeString(this.thumbnailPath);
		arg0.writeString(this.imagePath);
		arg0.writeInt(this.isSelected);
		arg0.writeInt(this.imageId);
	}

	/**
	 * The Parcelable framework looks this field up by the name CREATOR to unparcel instances.
	 */
	public static final Parcelable.Creator<ImageSelInfo> CREATOR = new Creator<ImageSelInfo>() {
		
		@Override
		public ImageSelInfo[] newArray(int size) {
			return new ImageSelInfo[size];
		}
		
		@Override
		public ImageSelInfo createFromParcel(Parcel source) {
			return new ImageSelInfo(source);
		}
	};
	
	/**
	 * Reachable only through CREATOR; a read in a different order than writeToParcel would swap
	 * the two strings or the two ints.
	 */
	private ImageSelInfo(Parcel parcel) {
		this.thumbnailPath = parcel.readString();
		this.imagePath = parcel.readString();
		this.isSelected = parcel.readInt();
		this.imageId = parcel.readInt();
	}
}
