/*
 * Parcelable holder of a photo entry's id, text content and images field, so the entry can be
 * passed between Android components. The constructor must read the three strings in the same order
 * that writeToParcel writes them, or the fields come back swapped.
 */
package com.zenneto.netdata.beans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotosInfo implements Parcelable {

    private String InfoId;
    private String Content;
    private String ImagesField;

    /**
     * Protected, so outside code gets instances from CREATOR or from subclasses.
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
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel, including
     * the arrays used for lists.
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

    public String getInfoId() {
        return InfoId;
    }

    public String getContent() {
        return Content;
    }

    public String getImagesField() {
        return ImagesField;
    }
}
