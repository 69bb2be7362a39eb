/*
 * Describes one operator-configured points task module: a title, a link, a sample image and an int
 * show flag. Full getters and setters let code build the module directly, and the Parcelable
 * methods let it pass between Android components, with CREATOR rebuilding it from a Parcel.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取运营设置的积分任务模块信息
 */
public class MyActiveModuleInfo implements Parcelable {

    /**
     * 模块标题
     */
    private String Title;

    /**
     * 链接地址
     */
    private String Link;

    /**
     * 对应样图
     */
    private String ImageUrl;

    /**
     * 是否显示
     */
    private int IsShow;

    public String getTitle() {
        return Title;
    }

    public String getLink() {
        return Link;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * IsShow is an int rather than a boolean, and this class does not define the meaning of its
     * values.
     */
    public int getIsShow() {
        return IsShow;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    /**
     * The explicit no-argument constructor is required because declaring the Parcel constructor
     * removes the implicit default one.
     */
    public MyActiveModuleInfo() {}

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Writes the three strings and then IsShow; the Parcel constructor below must read in this
     * exact order, or fields will be swapped or misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Title);
        parcel.writeString(Link);
        parcel.writeString(ImageUrl);
        parcel.writeInt(IsShow);
    }

    public static final Creator<MyActiveModuleInfo> CREATOR = new Creator<MyActiveModuleInfo>() {
        @Override
        public MyActiveModuleInfo createFromParcel(Parcel in) {
            return new MyActiveModuleInfo(in);
        }

        @Override
        public MyActiveModuleInfo[] newArray(int size) {
            return new MyActiveModuleInfo[size];
        }
    };

    protected MyActiveModuleInfo(Parcel in) {
        Title = in.readString();
        Link = in.readString();
        ImageUrl = in.readString();
        IsShow = in.readInt();
    }
}
