/*
 * Wraps a VideoPostContent together with the base post fields for passing through a Parcel.
 * readParcels and writeParcels handle the base fields first, then the content travels as a nested
 * Parcelable, so the two sides must keep the same order.
 */
package com.zenneto.post;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoPostInfo extends BasePostInfo implements Parcelable {
    private VideoPostContent content;

    public void setContent(VideoPostContent content) {
        this.content = content;
    }

    public VideoPostContent getContent() {
        return content;
    }

    public VideoPostInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeParcels(dest, flags);
        // A null content round-trips as null.
        dest.writeParcelable(content, flags);
    }

    public static final Creator<VideoPostInfo> CREATOR = new Creator<VideoPostInfo>() {
        @Override
        public VideoPostInfo createFromParcel(Parcel source) {
            return new VideoPostInfo(source);
        }

        @Override
        public VideoPostInfo[] newArray(int size) {
            return new VideoPostInfo[size];
        }
    };

    public VideoPostInfo(Parcel source) {
        readParcels(source);
        // VideoPostContent's class loader lets its CREATOR be found when reading.
        content = source.readParcelable(VideoPostContent.class.getClassLoader());
    }
}
