/*
 * Wraps a CommentPostContent with the poster and draft fields from the base class so the whole
 * comment can be passed as one Parcelable. The base fields go first, followed by the nested
 * content.
 */
package com.zenneto.post;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentPostInfo extends BasePostInfo implements Parcelable {

    private CommentPostContent content;

    public CommentPostContent getContent() {
        return content;
    }

    public void setContent(CommentPostContent content) {
        this.content = content;
    }

    public CommentPostInfo(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first, because the Parcel constructor reads them first.
        writeParcels(dest, flags);
        dest.writeParcelable(content, flags);
    }

    public CommentPostInfo(Parcel in){
        readParcels(in);
        // Uses CommentPostContent's class loader so its CREATOR can be found for the nested
        // object.
        content = in.readParcelable(CommentPostContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentPostInfo> CREATOR = new Parcelable.Creator<CommentPostInfo>(){ @Override
    public CommentPostInfo createFromParcel(Parcel source) {
        return new CommentPostInfo(source);
    }
        @Override public CommentPostInfo[] newArray(int size) { return new CommentPostInfo[size]; }};
}
