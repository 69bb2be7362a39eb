/*
 * Wraps an InfoPostContent together with the base post fields so both travel in one Parcel. The
 * base fields are written and read first, then the content as a nested Parcelable, and the two
 * orders must stay matched.
 */
package com.zenneto.post;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoPostInfo extends BasePostInfo implements Parcelable {
    private InfoPostContent content;

    public void setContent(InfoPostContent content) {
        this.content = content;
    }

    public InfoPostContent getContent() {
        return content;
    }

    public InfoPostInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeParcels(dest, flags);
        // A null content is written as null and read back as null.
        dest.writeParcelable(content, flags);
    }

    public static final Creator<InfoPostInfo> CREATOR = new Creator<InfoPostInfo>() {
        @Override
        public InfoPostInfo createFromParcel(Parcel source) {
            return new InfoPostInfo(source);
        }

        @Override
        public InfoPostInfo[] newArray(int size) {
            return new InfoPostInfo[size];
        }
    };

    public InfoPostInfo(Parcel in) {
        readParcels(in);
        // InfoPostContent's class loader lets the nested CREATOR be found when reading.
        content = in.readParcelable(InfoPostContent.class.getClassLoader());
    }
}
