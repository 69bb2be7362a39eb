/*
 * Holds one album photo's id, description and image path, and implements Parcelable so it can be
 * passed between Android components.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册相片的Info
 */

public class PhotosInfo implements Parcelable {

    /**
     * 相片 ID
     */
    private String InfoId;

    /**
     * 描述
     */
    private String Content;

    /**
     * 图片地址路径
     */
    private String ImagesField;

    public String getInfoId() {
        return InfoId;
    }

    public String getContent() {
        return Content;
    }

    public String getImagesField() {
        return ImagesField;
    }

    /**
     * The explicit no-argument constructor remains so that instances can still be made without a
     * Parcel once the protected constructor exists.
     */
    public PhotosInfo() {}

    /**
     * Reads InfoId, Content and ImagesField in the same order that writeToParcel writes them; both
     * methods must change together, or the strings will land in the wrong fields.
     */
    protected PhotosInfo(Parcel in) {
        InfoId = in.readString();
        Content = in.readString();
        ImagesField = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InfoId);
        dest.writeString(Content);
        dest.writeString(ImagesField);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field that the Android Parcelable mechanism looks up to rebuild single
     * objects and arrays of this type.
     */
    public static final Creator<PhotosInfo> CREATOR = new Creator<PhotosInfo>() {
        @Override
        public PhotosInfo createFromParcel(Parcel in) {
            return new PhotosInfo(in);
        }

        @Override
        public PhotosInfo[] newArray(int size) {
            return new PhotosInfo[size];
        }
    };
}
