/*
 * Parcelable child tag that adds an integer mark type to TagInfo's key and name.
 */
package com.zenneto.netdata.beans.talk;

import android.os.Parcel;
import android.os.Parcelable;

public class TagChildren extends TagInfo implements Parcelable {

    private int MarkType;

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public TagChildren() {
        super();
    }

    /**
     * Reads MarkType, Key and Name in exactly the order writeToParcel writes them; changing one
     * side without the other misaligns every later value.
     */
    protected TagChildren(Parcel in) {
        super();
        MarkType = in.readInt();
        Key = in.readString();
        Name = in.readString();

    }

    /**
     * Lets Android rebuild TagChildren objects and arrays from a Parcel, as TagDetail does for its
     * Childrens list.
     */
    public static final Creator<TagChildren> CREATOR = new Creator<TagChildren>() {
        @Override
        public TagChildren createFromParcel(Parcel in) {
            return new TagChildren(in);
        }

        @Override
        public TagChildren[] newArray(int size) {
            return new TagChildren[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MarkType);
        dest.writeString(Key);
        dest.writeString(Name);
    }
}
