/*
 * Child tag that adds an integer mark type to the Key and Name inherited from TagInfo, and makes
 * these three values Parcelable. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: MarkType, Key, Name. A change to one must be matched in the other.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TagChildren extends TagInfo implements Parcelable {

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    private int MarkType;

    public TagChildren() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so there are no special content
        // flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.MarkType);
        dest.writeString(this.Key);
        dest.writeString(this.Name);
    }

    protected TagChildren(Parcel in) {
        this.MarkType = in.readInt();
        this.Key = in.readString();
        this.Name = in.readString();
    }

    /**
     * Android reads this static field to rebuild instances from a parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<TagChildren> CREATOR = new Creator<TagChildren>() {
        @Override
        public TagChildren createFromParcel(Parcel source) {
            return new TagChildren(source);
        }

        @Override
        public TagChildren[] newArray(int size) {
            return new TagChildren[size];
        }
    };
}
