/*
 * A parcelable user record with id, name and type. writeToParcel writes them as long, String and
 * int in that order. CREATOR reads them in the same order into a new instance by setting the
 * fields directly.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user shown with a forum: id, name and user type (moderators, active users).
 */
public class ActiveUserInfo implements Parcelable {
    /**
     * Protected and without setters, so only subclasses, this package or the CREATOR fill them.
     */
    protected long UserId;
    protected String UserName;
    protected int UserType;

    public ActiveUserInfo() {
    }

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public int getUserType() {
        return UserType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as ModeratorsInfo: id, name, type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(UserId);
        dest.writeString(UserName);
        dest.writeInt(UserType);
    }

    public static final Creator<ActiveUserInfo> CREATOR = new Creator<ActiveUserInfo>() {
        @Override
        public ActiveUserInfo createFromParcel(Parcel in) {
            // Always a plain ActiveUserInfo, even if a subclass instance was written.
            ActiveUserInfo info = new ActiveUserInfo();
            info.UserId = in.readLong();
            info.UserName = in.readString();
            info.UserType = in.readInt();
            return info;
        }

        @Override
        public ActiveUserInfo[] newArray(int size) {
            return new ActiveUserInfo[size];
        }
    };
}
