/*
 * Describes one activity-center module (title, link, image, show state, module ID) that Gson fills
 * from JSON keys and that can also pass between Android components as a Parcelable. Gson maps the
 * SerializedName keys onto the fields, and the setters let code build or edit an instance
 * directly. writeToParcel and the Parcel constructor carry the five fields across, and CREATOR
 * rebuilds instances on the receiving side.
 */
package com.zenneto.netdata.beans.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Title: MyActiveModuleInfo Description: 活动中心列表模块
 */

public class MyActiveModuleInfo implements Parcelable {
	/**
	 * 名称
	 */
	@SerializedName("Title")
	private String title;
	/**
	 * 链接
	 */
	@SerializedName("Link")
	private String link;
	/**
	 * 图片
	 */
	@SerializedName("ImageUrl")
	private String imageUrl;
	/**
	 * 显示状态
	 */
	@SerializedName("IsShow")
	private int isShow;

	@SerializedName("ModuleId")
	private int moduleId;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	public int getModuleId() {
		return moduleId;
	}

	/**
	 * Plain constructor that leaves every field at its default (null strings, 0 ints) until Gson
	 * or the setters fill it.
	 */
	public MyActiveModuleInfo() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: title, link, imageUrl, isShow, moduleId. Change both
	 * places together or fields shift.
	 */
	protected MyActiveModuleInfo(Parcel in) {
		title = in.readString();
		link = in.readString();
		imageUrl = in.readString();
		isShow = in.readInt();
		moduleId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(link);
		dest.writeString(imageUrl);
		dest.writeInt(isShow);
		dest.writeInt(moduleId);
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the fields is a file descriptor.
		return 0;
	}

	public static final Creator<MyActiveModuleInfo> CREATOR = new Creator<MyActiveModuleInfo>() {
		@Override
		public MyActiveModuleInfo createFromParcel(Parcel in) {
			return new MyActiveModuleInfo(in);
		}

		@Override
		public MyActiveModuleInfo[] newArray(int size) {
			// Allocates an array of the requested size with every slot null.
			return new MyActiveModuleInfo[size];
		}
	};
}
